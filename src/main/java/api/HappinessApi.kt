/*
 * Exchanges a token, sent as a query parameter, for the loyalty service's session token.
 */
package api

import com.app.lulu.data.remote.responses.happiness.HappinessTokenResponse
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The loyalty programme's service: a session token for its web pages.
 */
interface HappinessApi {

    @POST("happiness/token")
    suspend fun getHappinessToken(@Query("token") token: String): Response<HappinessTokenResponse>
}
