package com.app.lulu.data.remote

import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.remote.responses.account.GuestUserTokenApi.GuestUserTokenApiResponse
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends each call with a bearer token: the one the call names, else the user's access token when
 * signed in, else the guest token. When the user's token is refused (401), signs in again with the
 * stored e-mail and password, keeps the new token and repeats the call once.
 */
class AuthorizationInterceptor(
    private val preferencesHandler: PreferencesHandler,
    private val baseUrl: HttpUrl
) : Interceptor {

    private val json = Json(builderAction = TokenJsonConfig)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val named = request.header("Authorization")
        val loggedIn = preferencesHandler.isLoggedIn()
        val response = chain.proceed(request.withToken(named ?: if (loggedIn) preferencesHandler.getAccessToken() else preferencesHandler.getGuestToken()))
        if (response.code != 401 || named != null || !loggedIn) return response
        // The refused reply is read and closed first: OkHttp makes no new request while it is open.
        val refused = response.newBuilder().body(response.peekBody(Long.MAX_VALUE)).build()
        response.close()
        val token = refreshLoginWithEmail(chain) ?: return refused
        preferencesHandler.saveAccessToken(token)
        return chain.proceed(request.withToken(token))
    }

    private fun Request.withToken(token: String?): Request = when {
        token == null -> this
        token.startsWith("Bearer ") -> newBuilder().header("Authorization", token).build()
        else -> newBuilder().header("Authorization", "Bearer $token").build()
    }

    private fun refreshLoginWithEmail(chain: Interceptor.Chain): String? {
        val email = preferencesHandler.getEmail() ?: return null
        val password = preferencesHandler.getPassword() ?: return null
        val url = baseUrl.newBuilder().addPathSegments("authorizationserver/oauth/token").build()
        // The secret and the password go in the form body, kept out of the URL and its logs.
        val form = FormBody.Builder().add("client_id", "YOUR_CLIENT_ID").add("client_secret", "YOUR_CLIENT_SECRET")
            .add("grant_type", "password").add("scope", "basic")
            .add("username", email).add("password", password).build()
        chain.proceed(Request.Builder().url(url).post(form).build()).use { reply ->
            if (!reply.isSuccessful) return null
            return json.decodeFromString<GuestUserTokenApiResponse>(reply.body!!.string()).accessToken
        }
    }
}
