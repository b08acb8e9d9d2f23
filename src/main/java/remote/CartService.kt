/*
 * Declares the cart and checkout endpoints as suspend Retrofit calls. Each returns a Response, so
 * an HTTP error reply comes back as an unsuccessful Response rather than an exception, while a
 * failure with no reply is thrown to the caller. Most calls take base_url and distinct_site as
 * their first two path segments. base_url is marked encoded, so Retrofit inserts it as given and
 * any slashes in it stay path separators. The user goes into users/{userId} and the cart into
 * carts/{cartId}; the card calls name the user segment guid instead.
 */
package remote

import com.app.lulu.data.models.cart.ShippingAndBillingJson
import com.app.lulu.data.models.cart.SwitchToExpressJson.SwitchToExpressJsonBody
import com.app.lulu.data.models.payment.ValidateGiftCardRequest
import com.app.lulu.data.models.payment.ValidateMealCardRequest
import com.app.lulu.data.remote.responses.cart.CartApi
import com.app.lulu.data.remote.responses.cart.CheckAndExtendReservationsApi.CheckAndExtendReservationsApiResponse
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.NonServiceableProductsApiResponse
import com.app.lulu.data.remote.responses.cart.NonServiceableProductsApi.RemoveNonServiceableProductsApiResponse
import com.app.lulu.data.remote.responses.cart.OrderConfirmationApi.OrderConfirmationApiResponse
import com.app.lulu.data.remote.responses.cart.ProductAddOrUpdateApi.ProductAddOrUpdateApiResponse
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartApiResponse
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartRequest
import com.app.lulu.data.remote.responses.cart.SavedCartApi.SavedCartToCartResponse
import com.app.lulu.data.remote.responses.cart.ShippingAndBillingApi.ShippingAndBillingApiResponse
import com.app.lulu.data.remote.responses.cart.VoucherModels.AppliedVouchersResponse
import com.app.lulu.data.remote.responses.cart.VoucherModels.ApplyVoucherResponse
import com.app.lulu.data.remote.responses.cart.VoucherModels.DeleteVoucherResponse
import com.app.lulu.data.remote.responses.happiness.HappinessBalanceResponse
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.data.remote.responses.payment.ApplyGiftCardResponse
import com.app.lulu.data.remote.responses.payment.PaymentProvidersResponse
import com.app.lulu.data.remote.responses.payment.ValidateGiftCardResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's cart web services: carts and their entries, saved carts, vouchers, cards, loyalty points
 * and checkout steps. Cart paths sit under users/{userId}, or users/{guid} for the card calls.
 */
interface CartService {

    /**
     * POSTs to the carts collection with no body; only the query and the method set it apart from
     * mergeCart and getSavedCart, which share the path.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts")
    suspend fun createCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("fields") fields: String
    ): Response<CartApi.CartApiResponse>

    /**
     * The guestCartId argument is sent as oldCartId and userCartId as toMergeCartGuid, so callers
     * pass the guest cart first.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts")
    suspend fun mergeCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("oldCartId") guestCartId: String,
        @Query("toMergeCartGuid") userCartId: String, @Query("fields") fields: String
    ): Response<CartApi.CartApiResponse>

    /**
     * GETs the same carts path. savedOnlyTrue is sent as given in savedCartsOnly, so the caller
     * supplies the string value itself.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts")
    suspend fun getSavedCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("savedCartsOnly") savedOnlyTrue: String,
        @Query("fields") fields: String
    ): Response<SavedCartApiResponse>

    /**
     * Fetches one cart by cartId; the reply decodes to the same CartApiResponse as create and
     * merge.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}")
    suspend fun getCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("fields") fields: String
    ): Response<CartApi.CartApiResponse>

    /**
     * DELETEs the cart named by cartToDelete. The reply stays a raw ResponseBody, which the caller
     * must read or close.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartToDelete}")
    suspend fun removeCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartToDelete") cartToDelete: String
    ): Response<ResponseBody>

    /**
     * PATCHes the cart's save sub-resource with the name as the saveCartName query; no request
     * body is sent.
     */
    @PATCH("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/save")
    suspend fun saveCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String,
        @Query("saveCartName") saveCartName: String, @Query("fields") fields: String
    ): Response<ResponseBody>

    /**
     * Adds a product as a new entry: the product id is sent as code, the quantity as a string in
     * qty, and storeId as pickupStore. Every query here is non-null, so each one is always sent.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries")
    suspend fun addProductToCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("code") productId: String,
        @Query("qty") qty: String, @Query("pickupOrDelivery") pickupOrDelivery: String,
        @Query("pickupStore") storeId: String, @Query("fields") fields: String
    ): Response<ProductAddOrUpdateApiResponse>

    /**
     * Changes an existing entry's quantity, addressed by its entry number in the path rather than
     * by product id.
     */
    @PATCH("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries/{entryNumber}")
    suspend fun updateProductCount(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Path("entryNumber") number: String,
        @Query("qty") qty: String, @Query("pickupOrDelivery") pickupOrDelivery: String
    ): Response<ProductAddOrUpdateApiResponse>

    /**
     * Deletes one entry by number; unlike removeCart, the reply decodes to the same type as add
     * and update.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries/{entryNumber}")
    suspend fun removeProduct(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Path("entryNumber") entryNumber: String
    ): Response<ProductAddOrUpdateApiResponse>

    /**
     * Posts many entries at once. It shares its request and reply types with savedCartToCart and
     * differs only in the final path segment.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries/bulk")
    suspend fun bulkAddToCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Body body: SavedCartToCartRequest
    ): Response<SavedCartToCartResponse>

    /**
     * Posts the same request body to the restore segment instead of bulk.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/entries/restore")
    suspend fun savedCartToCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Body body: SavedCartToCartRequest
    ): Response<SavedCartToCartResponse>

    /**
     * Sends a SwitchToExpressJsonBody to the cart's express path and gets the whole cart back.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/express")
    suspend fun switchToExpress(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("fields") fields: String,
        @Body body: SwitchToExpressJsonBody
    ): Response<CartApi.CartApiResponse>

    /**
     * Lists the cart's products for the given areaCode query; the paired DELETE below takes no
     * area code.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/nonserviceable")
    suspend fun getNonServiceableProducts(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("areaCode") areaCode: String
    ): Response<NonServiceableProductsApiResponse>

    /**
     * Removes those products from the cart by path alone, with no query and no body.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/nonserviceable")
    suspend fun removeNonServiceableProducts(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<RemoveNonServiceableProductsApiResponse>

    /**
     * A POST with neither query nor body; the cart in the path is all that the call sends.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/reservations")
    suspend fun checkAndExtendReservations(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<CheckAndExtendReservationsApiResponse>

    /**
     * Lists the vouchers already applied to the cart.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/vouchers")
    suspend fun getAppliedVouchers(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<AppliedVouchersResponse>

    /**
     * Applies a voucher. The voucherCode argument is sent as the voucherId query, whereas
     * deleteVoucher puts it in the path.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/vouchers")
    suspend fun applyVoucher(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("voucherId") voucherCode: String
    ): Response<ApplyVoucherResponse>

    /**
     * Removes the one voucher named in the last path segment.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/vouchers/{voucherId}")
    suspend fun deleteVoucher(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Path("voucherId") voucherCode: String
    ): Response<DeleteVoucherResponse>

    /**
     * PUTs both addresses in one ShippingAndBillingJson body.
     */
    @PUT("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/addresses")
    suspend fun setBillingAndShippingAddress(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Body body: ShippingAndBillingJson
    ): Response<ShippingAndBillingApiResponse>

    /**
     * Deletes only the delivery address, under addresses/delivery; the reply is a raw body.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/addresses/delivery")
    suspend fun removeAddressFromCart(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<ResponseBody>

    /**
     * Fetches the cart's payment providers.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/paymentproviders")
    suspend fun getPaymentProviders(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<PaymentProvidersResponse>

    /**
     * GETs the cart's order confirmation; the reply decodes as OrderConfirmationApiResponse, not
     * OrderDetailsResponse.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/orderconfirmation")
    suspend fun fetchOrderDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("fields") fields: String
    ): Response<OrderConfirmationApiResponse>

    /**
     * Reads the loyalty-point balance for this cart from its happiness path.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/happiness")
    suspend fun getHappinessBalance(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<HappinessBalanceResponse>

    /**
     * Applies points given as a string; Retrofit leaves out a null points query, and the reply is
     * a plain Boolean.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/happiness")
    suspend fun applyHappinessPoints(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("points") points: String?
    ): Response<Boolean>

    /**
     * Deletes the applied points with no query; the reply is a raw body.
     */
    @DELETE("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/happiness")
    suspend fun removeHappinessPoints(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String
    ): Response<ResponseBody>

    /**
     * Pays the whole cart with points; the reply decodes as an OrderDetailsResponse, like an order
     * lookup.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/carts/{cartId}/happiness/fullpayment")
    suspend fun fullPaymentForHappiness(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("cartId") cartId: String, @Query("fields") fields: String
    ): Response<OrderDetailsResponse>

    /**
     * Posts a ValidateGiftCardRequest to the giftcard validate path, with the user segment filled
     * from guid.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/giftcard/validate")
    suspend fun validateFoodCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String, @Body body: ValidateGiftCardRequest
    ): Response<ValidateGiftCardResponse>

    /**
     * Posts the same request type to the apply path and decodes an ApplyGiftCardResponse.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/giftcard/apply")
    suspend fun applyGiftCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String, @Body body: ValidateGiftCardRequest
    ): Response<ApplyGiftCardResponse>

    /**
     * Sends a GiftCardTransactions body and gets the same type back.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/giftcard/remove")
    suspend fun removeOneGiftCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String,
        @Body body: CartApi.CartApiResponse.GiftCardTransactions
    ): Response<CartApi.CartApiResponse.GiftCardTransactions>

    /**
     * Posts a ValidateMealCardRequest but reuses the gift card validation reply type.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/mealcard/validate")
    suspend fun validateMealCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String, @Body body: ValidateMealCardRequest
    ): Response<ValidateGiftCardResponse>

    /**
     * Applies a meal card and reuses the gift card apply reply type.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/mealcard/apply")
    suspend fun applyMealCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String, @Body body: ValidateMealCardRequest
    ): Response<ApplyGiftCardResponse>

    /**
     * Sends one meal card transaction and decodes a different, cancel-redeem type in reply.
     */
    @POST("{base_url}/{distinct_site}/users/{guid}/carts/{cartId}/mealcard/remove")
    suspend fun removeOneMealCard(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("guid") guid: String, @Path("cartId") cartId: String,
        @Body body: CartApi.CartApiResponse.LuluMealCardTransactions
    ): Response<CartApi.CartApiResponse.LuluMealCancelRedeem>

    /**
     * Has no base_url or distinct_site segment, so it resolves against the Retrofit base URL; the
     * code goes in redeemCode.
     */
    @POST("foodcard/carts/{cartId}/redeem")
    suspend fun foodCardRedeem(@Path("cartId") cartId: String, @Query("redeemCode") redeemCode: String): Response<ResponseBody>

    /**
     * Deletes the food card from the cart, also resolved against the base URL and with no user
     * segment.
     */
    @DELETE("foodcard/carts/{cartId}")
    suspend fun removeFoodCard(@Path("cartId") cartId: String): Response<ResponseBody>
}
