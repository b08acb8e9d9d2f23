/*
 * Wraps the order and review endpoints of ApiService. Order lists come back as paging flows whose
 * sources get ApiService and PreferencesHandler. The details and review calls run once and turn
 * the HTTP response, or any thrown exception, into an ApiResult. An error response carries its
 * message, code and decoded error body. An exception becomes an Error with code 0 or the code
 * already read. No state is kept between calls, so the methods can be called in any order.
 */
package com.app.lulu.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.orders.review.AddReviewJson
import com.app.lulu.data.remote.responses.orders.AddReviewResponse
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.view.ui.orders.paging.OpenOrdersPagingSource
import com.app.lulu.view.ui.orders.paging.PreviousOrdersPagingSource
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import network.ApiResult
import java.net.UnknownHostException

import network.ApiService

import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class OrdersRepository(
    private val api: ApiService,
    private val preferencesHandler: PreferencesHandler
) {

    /**
     * Each page holds 5 orders, the first one too (the sources ask for page n of that size), and the
     * next page is fetched when 5 loaded items remain ahead.
     */
    fun getOpenOrders() =
        Pager(
            PagingConfig(5, 5, initialLoadSize = 5)
        ) {
            OpenOrdersPagingSource(api, preferencesHandler)
        }.flow

    /**
     * Same paging settings as getOpenOrders, but pages come from PreviousOrdersPagingSource, and
     * the Pager builds a new source whenever it needs one.
     */
    fun getPreviousOrders() =
        Pager(
            PagingConfig(5, 5, initialLoadSize = 5)
        ) {
            PreviousOrdersPagingSource(api, preferencesHandler)
        }.flow

    suspend fun getOrderDetails(orderId: String): ApiResult<OrderDetailsResponse> {
        // Status code reported when the response cannot be turned into a result
        var code = 0
        return try {
            // Throws NullPointerException when no user id is stored, and the catch below turns
            // that into the unknown-error result with code 0, since no response was read.
            val response = api.getOrderDetails(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.getUserId()!!,
                orderId = orderId,
                fields = "FULL"
            )
            // Recorded before the branches so that a failure while reading or decoding the body
            // still reports this HTTP code, for example 404, instead of 0.
            code = response.code()
            when {
                response.isSuccessful -> {
                    // On a 2xx such as 204 the body can be null, and it is passed on as is.
                    ApiResult.Success(
                        response.code(),
                        response.body()
                    )
                }
                !response.isSuccessful -> {
                    // The error body is decoded with the default Json instance, not the lenient
                    // settings, so a body that is not JSON or has keys OrderDetailsResponse lacks
                    // throws and falls to the catch with the recorded code.
                    ApiResult.Error(
                        errorMessage = response.message(),
                        code = response.code(),
                        body = response.errorBody()?.string()?.let { Json.decodeFromString<OrderDetailsResponse>(it) }
                    ).also {
                        AppLog.logMessage(response.message())
                    }
                }
                else -> {
                    ApiResult.Error(
                        errorMessage = response.message(),
                        code = response.code(),
                        body = null
                    )
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            // A failed host lookup, the usual result of having no network, gets its own message
            // and always code 0.
            if (e is UnknownHostException){
                ApiResult.Error(
                    errorMessage = "Please check your internet connection",
                    code = 0,
                    body = null
                )
            }
            else {
                // Any other exception, including the failed null checks, reports code 0 unless a
                // response was read first.
                ApiResult.Error(
                    errorMessage = "An unknown error has occurred",
                    code = code,
                    body = null
                )
            }
        }
    }

    suspend fun addProductReview(
        sku: String?,
        comment: String?,
        headline: String?,
        alias: String?,
        image: List<MultipartBody.Part>?
    ): ApiResult<AddReviewResponse> {
        // Status code reported when the response cannot be turned into a result
        var code = 0
        return try {
            // Without images the review is sent as a JSON body in which null fields become empty
            // strings, so null text never throws on this branch.
            val response = if (image.isNullOrEmpty()){
                api.addProductReview(
                    "lulucommercewebservices/v2",
                    "lulu-in",
                    sku = sku,
                    fields = "FULL",
                    body = AddReviewJson(
                        alias = alias.orEmpty(),
                        headline = headline.orEmpty(),
                        comment = comment.orEmpty()
                    )
                )
            } else {
                // With images the review is sent as multipart, and headline, alias and comment
                // must be non-null here, otherwise NullPointerException is thrown before the
                // request and caught below as an unknown error with code 0.
                api.addProductReviewWithImages(
                    "lulucommercewebservices/v2",
                    "lulu-in",
                    sku = sku,
                    headline = headline!!.toRequestBody(),
                    alias = alias!!.toRequestBody(),
                    comment = comment!!.toRequestBody(),
                    imageFiles = image.toTypedArray()
                )
            }
            code = response.code()
            when {
                response.isSuccessful -> {
                    ApiResult.Success(
                        response.code(),
                        response.body()
                    )
                }
                !response.isSuccessful -> {
                    ApiResult.Error(
                        errorMessage = response.message(),
                        code = response.code(),
                        body = response.errorBody()?.string()?.let { Json.decodeFromString<AddReviewResponse>(it) }
                    ).also {
                        AppLog.logMessage(response.message())
                    }
                }
                else -> {
                    ApiResult.Error(
                        errorMessage = response.message(),
                        code = response.code(),
                        body = null
                    )
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            if (e is UnknownHostException){
                ApiResult.Error(
                    errorMessage = "Please check your internet connection",
                    code = 0,
                    body = null
                )
            }
            else {
                ApiResult.Error(
                    errorMessage = "An unknown error has occurred",
                    code = code,
                    body = null
                )
            }
        }
    }

}
