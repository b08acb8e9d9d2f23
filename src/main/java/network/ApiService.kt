/*
 * Declares the order endpoints as suspend Retrofit calls that return a Response, so an error reply
 * arrives as an unsuccessful Response and only a failure without a reply throws. The detail and
 * review calls build their URL from base_url and distinct_site. The two order-list calls use fixed
 * paths resolved against the Retrofit base URL and take the Authorization header on each call.
 */
package network

import com.app.lulu.data.models.orders.review.AddReviewJson
import com.app.lulu.data.remote.responses.orders.AddReviewResponse
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.remote.responses.orders.OrdersListApi
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's order web services: the user's orders, an order's details and the reviews of its products.
 */
interface ApiService {

    /**
     * The order is addressed by both userId and orderId, and fields is sent as a query parameter.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/orders/{orderId}")
    suspend fun getOrderDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("orderId") orderId: String, @Query("fields") fields: String
    ): Response<OrderDetailsResponse>

    /**
     * sku may be null in Kotlin, but Retrofit rejects a null path value, so callers must pass one.
     */
    @POST("{base_url}/{distinct_site}/products/{sku}/reviews")
    suspend fun addProductReview(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("sku") sku: String?, @Query("fields") fields: String, @Body body: AddReviewJson
    ): Response<AddReviewResponse>

    /**
     * Each named part becomes a form field; imageFiles has no part name, so every
     * MultipartBody.Part carries its own.
     */
    @Multipart
    @POST("{base_url}/{distinct_site}/products/{sku}/reviews/images")
    suspend fun addProductReviewWithImages(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("sku") sku: String?, @Part("headline") headline: RequestBody, @Part("alias") alias: RequestBody,
        @Part("comment") comment: RequestBody, @Part imageFiles: Array<MultipartBody.Part>
    ): Response<AddReviewResponse>

    // Open orders are those not delivered yet; the previous ones are delivered.
    @GET("lulucommercewebservices/v2/lulu-in/users/current/orders?statuses=CREATED,PACKED,SHIPPED&fields=FULL")
    suspend fun getOpenOrders(
        @Header("Authorization") token: String, @Query("currentPage") currentPage: Int, @Query("pageSize") pageSize: Int
    ): Response<OrdersListApi>

    /**
     * currentPage and pageSize are appended after the statuses and fields already in the path.
     */
    @GET("lulucommercewebservices/v2/lulu-in/users/current/orders?statuses=DELIVERED&fields=FULL")
    suspend fun fetchOrders(
        @Header("Authorization") token: String, @Query("currentPage") currentPage: Int, @Query("pageSize") pageSize: Int
    ): Response<OrdersListApi>
}
