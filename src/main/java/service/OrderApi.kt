/*
 * Declares the Retrofit call for one order's details, with the host, site, token and field set all
 * given per call.
 */
package service

import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Orders of the user that the given token belongs to.
 */
interface OrderApi {

    /**
     * base_url is inserted as already encoded, so its slashes stay as written. The Response
     * wrapper hands non-2xx answers back to the caller instead of throwing.
     */
    @GET("{base_url}/{distinct_site}/users/current/orders/{orderId}")
    suspend fun getOrderDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Header("Authorization") token: String, @Path("orderId") orderId: String, @Query("fields") fields: String
    ): Response<OrderDetailsResponse>
}
