/*
 * Every public method hands one Retrofit call to call, which turns the reply into ApiResult:
 * Success with the HTTP code and body, or Error with a message, a code and, when it decodes, the
 * error body. The catalogue and wishlist calls all go to the same base path and site. The wishlist
 * calls read the user id from preferences, and the move to cart also reads the cart id.
 */
package com.app.lulu.data.repository

import api.FlixApi
import api.HappinessApi
import api.MainApis
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.account.WishlistApi
import dao.EntryDao
import kotlinx.serialization.json.Json
import logging.AppLog
import network.ApiResult
import retrofit2.Response
import java.net.UnknownHostException

/**
 * Catalogue, content, wishlist and search calls, and the search history. Like the other
 * repositories it never throws: a 2xx reply is Success, any other reply or failure is Error.
 */
class MainRepository(
    private val preferencesHandler: PreferencesHandler,
    val api: MainApis,
    private val happinessApi: HappinessApi,
    private val flixApi: FlixApi,
    val searchDao: EntryDao
) {
    /**
     * Both are passed first to every MainApis call.
     */
    private val base = "lulucommercewebservices/v2"
    private val site = "lulu-in"

    suspend fun getProductDetails(productCode: String) = call { api.getProductDetails(base, site, productCode, "FULL") }

    /**
     * Both reference calls hit the same endpoint and differ only in the reference type,
     * CROSSELLING here and SIMILAR below.
     */
    suspend fun getFrequentlyBoughtProducts(productId: String) =
        call { api.getProductReferences(base, site, productId, "CROSSELLING", "FULL") }

    suspend fun recommendedProducts(productId: String) =
        call { api.getProductReferences(base, site, productId, "SIMILAR", "FULL") }

    suspend fun getSearchResult(query: String) = call { api.getSearchResult(base, site, query) }

    suspend fun getBarCodeData(code: String) = call { api.getBarCodeData(base, site, code) }

    suspend fun getOffers(pageId: String) = call { api.getOffers(base, site, pageId) }

    suspend fun fetchWishlist() = call { api.fetchWishlist(base, site, preferencesHandler.userId!!) }

    suspend fun addToWishlist(productCode: String, wishlistName: String) =
        call { api.addToWishlist(base, site, preferencesHandler.userId!!, wishlistName, productCode) }

    suspend fun removeFromWishlist(wishlistName: String, productCode: String) =
        call { api.removeFromWishlist(base, site, preferencesHandler.userId!!, wishlistName, productCode) }

    suspend fun removeWishlist(wishlistId: String) =
        call { api.removeWishlist(base, site, preferencesHandler.userId!!, wishlistId) }

    /**
     * Needs both a user id and a cart id from preferences.
     */
    suspend fun wishListToCart(request: WishlistApi.WishListMoveToCartRequest) =
        call { api.wishListToCart(base, site, preferencesHandler.userId!!, preferencesHandler.cartId!!, request) }

    /**
     * The Happiness and Flix calls take no base path or site.
     */
    suspend fun getHappinessToken(token: String) = call { happinessApi.getHappinessToken(token) }

    suspend fun getFlixMediaOne(productId: String) = call { flixApi.getFlixMediaOne(productId) }

    // The content is HTML, handed on as text.
    suspend fun getFlixMediaTwo(productId: String): ApiResult<String> = when (val result = call { flixApi.getFlixMediaTwo(productId) }) {
        is ApiResult.Success -> ApiResult.Success(result.statusCode, result.data?.string())
        is ApiResult.Error -> ApiResult.Error(result.message, result.code)
    }

    // A missing user or cart id throws inside the try, so it ends as an Error with code 0. An
    // error body that does not decode as T ends as the unknown error with the reply's status.
    private suspend inline fun <reified T> call(request: () -> Response<T>): ApiResult<T> {
        // Stays 0 until a reply arrives, so a failure before that reports 0.
        var code = 0
        return try {
            val response = request()
            code = response.code()
            // isSuccessful means a 2xx code; body() may still be null, for example on a 204.
            if (response.isSuccessful) {
                ApiResult.Success(code, response.body())
            } else {
                // Decoding needs T's serializer, which is why call is inline with a reified T; a
                // 404 whose body decodes as T gives Error(message, 404, decoded).
                val errorBody = response.errorBody()?.string()?.let { Json.decodeFromString<T>(it) }
                // response.message() is the HTTP status message; it is logged and used as the
                // error text.
                AppLog.log(response.message())
                ApiResult.Error(response.message(), code, errorBody)
            }
        } catch (e: Exception) {
            AppLog.error(e)
            // A failed host lookup, the usual sign of no connection, gives the connection message
            // with code 0.
            if (e is UnknownHostException) ApiResult.Error("Please check your internet connection", 0)
            else ApiResult.Error("An unknown error has occurred", code)
        }
    }
}
