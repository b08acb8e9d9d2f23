/*
 * Holds two network operations built on the stored auth token. getOrderDetails suspends and maps
 * the Retrofit response, or any thrown exception, into an ApiResult. submitFcmId runs
 * fire-and-forget on the injected scope and posts a messaging token to the account API. When no
 * token is passed in, it fetches one from Firebase first.
 */
package com.app.lulu.data.repository

import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.google.firebase.messaging.FirebaseMessaging
import database.NotificationDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import listener.TaskResultListener
import logging.AppLog
import network.ApiResult
import api.AccountApi
import service.OrderApi
import java.net.UnknownHostException
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class NotificationRepository(
    val notificationDao: NotificationDao,
    private val api: OrderApi,
    private val accountApis: AccountApi,
    private val externalScope: CoroutineScope,
    val preferencesHandler: PreferencesHandler
) {

    suspend fun getOrderDetails(ordersDetailUrl: String) : ApiResult<OrderDetailsResponse?> {
        // Stays 0 if the call itself throws, and takes the HTTP code once a response arrives. A
        // later failure, such as decoding the error body, then reports that code.
        var status = 0
        return try {
            val response = api.getOrderDetails(
                "lulucommercewebservices/v2",
                "lulu-in",
            preferencesHandler.getToken()!!, ordersDetailUrl,  "FULL")
            status = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(
                    response.raw().code,
                    data = response.body()
                )
            } else if (!response.isSuccessful) {
                val error = response.errorBody()
                // Without an error body, the error carries only the HTTP message and code.
                if(error == null) {
                    AppLog.info(response.raw().message)
                    ApiResult.Error(
                        response.raw().message,
                        code = response.raw().code,
                        null
                    )
                }else {
                    // The error body is parsed as an OrderDetailsResponse. If it does not match
                    // that shape, decoding throws and the catch returns the unknown-error result
                    // with the saved status.
                    val responseModel = Json.decodeFromString<OrderDetailsResponse>(error.string())
                    AppLog.info(response.raw().message)
                    ApiResult.Error(
                        response.raw().message,
                        code = response.raw().code,
                        responseModel
                    )
                }
            } else {
                ApiResult.Error(
                    response.raw().message,
                    code = response.raw().code,
                    null
                )
            }
        } catch (e : Exception) {
            AppLog.error(e)
            // A host lookup failure, typically when offline, maps to a connectivity message with
            // code 0.
            if(e is UnknownHostException) {
                ApiResult.Error(
                    "Please check your internet connection",
                    code = 0,
                    data = null
                )
            }else {
                ApiResult.Error(
                    "An unknown error has occurred",
                    code = status,
                    data = null
                )
            }
        }
    }

    fun submitFcmId(fcmId: String?) {
        // Runs on externalScope, so it can outlive the caller. Failures are only logged and
        // nothing is returned.
        externalScope.launch {
            try {
                // Suspends until the Firebase token task reports back. If registering the listener
                // throws, the continuation is resumed with that exception, and the outer catch
                // logs it.
                val id = fcmId ?: suspendCoroutine<String> { continuation ->
                    try {
                        FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskResultListener(continuation))
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
                // A missing auth token is sent as an empty string rather than skipping the
                // submission.
                val token = preferencesHandler.getToken() ?: ""
                accountApis.submitFcmId("lulucommercewebservices/v2", "lulu-in", token, id)
            }catch (e: java.lang.Exception) {
                AppLog.error(e)
            }
        }
    }
}
