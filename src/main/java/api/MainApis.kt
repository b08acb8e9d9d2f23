/*
 * Declares catalogue, content and wishlist calls as Retrofit suspend endpoints that return raw
 * Responses. Each path starts with the encoded base_url and then the distinct_site segment.
 * Product codes and wishlist names are path segments, so Retrofit encodes them, while search terms
 * and paging go as query parameters.
 */
package api

import com.app.lulu.data.models.product_details.RecommendedProductResponse
import com.app.lulu.data.remote.responses.account.WishlistApi
import com.app.lulu.data.remote.responses.barcode.BarCodeApi
import com.app.lulu.data.remote.responses.offers.OffersApi
import com.app.lulu.data.remote.responses.product_details.ProductDetailsApi
import com.app.lulu.data.remote.responses.product_list.ProductListResponse
import com.app.lulu.data.remote.responses.search.search_result_api.SearchResultApiModel
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's catalogue, content and wishlist web services.
 */
interface MainApis {

    @GET("{base_url}/{distinct_site}/products/{productCode}")
    suspend fun getProductDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("productCode") productCode: String, @Query("fields") fields: String
    ): Response<ProductDetailsApi.ProductDetailsApiResponse>

    /**
     * referenceType picks which kind of related products is returned for the code.
     */
    @GET("{base_url}/{distinct_site}/products/{productCode}/references")
    suspend fun getProductReferences(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("productCode") productCode: String, @Query("referenceType") referenceType: String,
        @Query("fields") fields: String
    ): Response<RecommendedProductResponse>

    /**
     * Returns suggestions for a typed term, with no paging, unlike searchProducts.
     */
    @GET("{base_url}/{distinct_site}/products/suggestions")
    suspend fun getSearchResult(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("term") term: String
    ): Response<SearchResultApiModel>

    /**
     * currentPage and pageSize page the results, and searchQueryContext and fields go to the
     * server unchanged.
     */
    @GET("{base_url}/{distinct_site}/products/search")
    suspend fun searchProducts(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("query") query: String, @Query("currentPage") currentPage: Int, @Query("pageSize") pageSize: Int,
        @Query("searchQueryContext") searchQueryContext: String, @Query("fields") fields: String
    ): Response<ProductListResponse>

    /**
     * code is the scanned EAN, placed in the path.
     */
    @GET("{base_url}/{distinct_site}/products/ean/{code}")
    suspend fun getBarCodeData(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("code") code: String
    ): Response<BarCodeApi.BarCodeApiResponse>

    /**
     * Same path shape as the account web-view call, with pageId naming the CMS page.
     */
    @GET("{base_url}/{distinct_site}/cms/pages/{pageId}/slots")
    suspend fun getOffers(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("pageId") pageId: String
    ): Response<List<OffersApi.OffersApiResponse>>

    @GET("{base_url}/{distinct_site}/users/{userId}/wishlists")
    suspend fun fetchWishlist(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String
    ): Response<WishlistApi.WishlistApiResponse>

    /**
     * Deletes the whole named wishlist, whereas removeFromWishlist drops a single entry.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/wishlists/{wishlistName}")
    suspend fun removeWishlist(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("wishlistName") wishlistName: String
    ): Response<ResponseBody>

    /**
     * The product to add travels as a query parameter, and the list is named in the path.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/wishlists/{wishlistName}/entries")
    suspend fun addToWishlist(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("wishlistName") wishlistName: String,
        @Query("productCode") productCode: String
    ): Response<ResponseBody>

    @DELETE("{base_url}/{distinct_site}/users/{userId}/wishlists/{wishlistName}/entries/{productCode}")
    suspend fun removeFromWishlist(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("wishlistName") wishlistName: String,
        @Path("productCode") productCode: String
    ): Response<ResponseBody>

    /**
     * Moves the entries described in the request body into the given cart, and returns a typed
     * response describing the move.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries/bulk")
    suspend fun wishListToCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String,
        @Body request: WishlistApi.WishListMoveToCartRequest
    ): Response<WishlistApi.WishListMoveToCartResponse>
}
