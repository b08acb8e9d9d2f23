package api

import com.app.lulu.data.remote.responses.happiness.HappinessTokenResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The loyalty programme's service: a session token for its web pages.
 */
interface HappinessApi {

    @GET("happiness/token")
    suspend fun getHappinessToken(@Query("token") token: String): Response<HappinessTokenResponse>
}
