/*
 * Two calls on relative paths, resolved against the Retrofit base URL.
 */
package api

import com.app.lulu.data.remote.responses.product_details.FlixMediaOneApi
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The rich product content service: the content id of a product, then that content as HTML.
 */
interface FlixApi {

    @GET("flixmedia/products/{productId}")
    suspend fun getFlixMediaOne(@Path("productId") productId: String): Response<FlixMediaOneApi.FlixMediaOneApiResponse>

    /**
     * Returns the raw body, which the caller reads as HTML text.
     */
    @GET("flixmedia/content/{productId}")
    suspend fun getFlixMediaTwo(@Path("productId") productId: String): Response<ResponseBody>
}
