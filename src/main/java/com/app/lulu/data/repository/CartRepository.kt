/*
 * Wraps the cart, voucher, payment-card, happiness-points and checkout calls of CartService as
 * suspend functions that return ApiResult, and keeps a local copy of cart data through CartDao.
 * Each remote method takes the same path: read the ids it needs from PreferencesHandler, call the
 * service, then turn a successful response into Success, an error response with a body into Error
 * carrying that body decoded as the method's result type, an error response without a body into
 * Error with null data, and any thrown exception into Error with a fixed message. Ids are read
 * fresh from preferences on each call, so userId, cartId, guid or storeId must already be stored,
 * or the call ends in the exception branch. The local methods only forward to CartDao, and they
 * skip null or empty input.
 */
package com.app.lulu.data.repository

import com.app.lulu.data.local.preference.PreferencesHandler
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
import dao.CartDao
import cart.CartEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import logging.AppLog
import okhttp3.ResponseBody
import remote.CartService
import network.ApiResult
import java.net.UnknownHostException

/**
 * Holds no cart state of its own. Ids come from preferencesHandler at call time, network work goes
 * through api, and cartDao backs the local cart cache. cartDao is a public val, so code outside
 * this class can reach the DAO directly as well as through the wrapper methods below.
 */
class CartRepository(
    private val preferencesHandler: PreferencesHandler,
    private val api: CartService,
    val cartDao: CartDao
) {

    /**
     * Adds a product to the stored cart. It sends productId, qty and pickUpOption unchanged, along
     * with the stored userId, cartId and storeId, and asks for the "DEFAULT" field set. qty is a
     * String, so no number checks happen here; a value such as "0" or "-1" goes to the server as
     * is. The result wraps ProductAddOrUpdateApiResponse, which is the same type that
     * removeProductFromCart and updateProductCountInCart return.
     */
    suspend fun addProductToCart(
        productId: String, qty: String, pickUpOption: String
    ): ApiResult<ProductAddOrUpdateApiResponse> {
        // status stays 0 until a response arrives. The catch branch therefore reports 0 when the
        // failure happens before the response, for example when the host is unreachable or a
        // stored id is null. It reports the real HTTP code when the failure happens afterwards: a
        // 400 whose error body fails to decode gives errorCode 400.
        var status = 0
        try {
            // Each !! read throws NullPointerException when userId, cartId or storeId is missing
            // from preferences. That exception is not UnknownHostException, so the catch below
            // returns Error with "An unknown error has occurred", code 0 and null data. No request
            // is sent in that case.
            val response = api.addProductToCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                productId = productId,
                qty = qty,
                pickupOrDelivery = pickUpOption,
                storeId = preferencesHandler.storeId!!,
                fields = "DEFAULT"
            )
            status = response.code()

            // The response's isSuccessful flag alone picks the branch. On success, body() is
            // passed through unchanged with the HTTP code, so a success whose body is empty still
            // arrives as Success, and the caller has to handle that.
            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                // When errorBody() is null the let block is skipped and control falls through to
                // the bodiless Error at the end of this branch. When it is present, the let block
                // returns from the method, so the lines after it are not reached.
                response.errorBody()?.let {
                    // string() reads the whole error body and consumes it, so the body is read
                    // exactly once here and the decode below works on that copy.
                    val errorResponseString = it.string()
                    // The error body is decoded with the default Json configuration into the same
                    // type a success would carry. With default settings, malformed JSON or a key
                    // the model does not declare throws. Control then goes to the catch with
                    // status already set, so the caller sees the generic message with the real
                    // HTTP code.
                    val cartProductAddOrUpdateApiResponse =
                        Json.decodeFromString<ProductAddOrUpdateApiResponse>(errorResponseString)
                    // Only the HTTP status message is logged, not the decoded body.
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, cartProductAddOrUpdateApiResponse)
                }

                // Reached only when an error response has no body. The Error then carries the
                // status message and code with null data, for example ("Not Found", 404, null).
                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            // Every caught exception is logged before it is turned into a result, including ones
            // raised after the response was read.
            AppLog.error(e)
            val errorData = null

            // Only UnknownHostException, which is raised when a host name cannot be resolved (as
            // when the device is offline), gets the connection message. Any other exception shares
            // the generic message. This includes timeouts, a NullPointerException from a missing
            // stored id, and decode errors.
            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            // Worked cases: a DNS failure gives Error("Please check your internet connection", 0,
            // null). A 500 whose error body does not decode gives Error("An unknown error has
            // occurred", 500, null). A missing cartId gives Error("An unknown error has occurred",
            // 0, null), because status was never set.
            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Removes one cart entry. It reads only userId from preferences. entryNumber and productCode
     * come from the caller, and productCode is passed as the cartId argument of the service call,
     * so the stored cartId is not used by this method.
     */
    suspend fun removeProductFromCart(
        entryNumber: String, productCode: String
    ): ApiResult<ProductAddOrUpdateApiResponse> {
        var status = 0
        try {
            val response = api.removeProduct(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = productCode,
                entryNumber = entryNumber
            )
            // From here the error handling matches addProductToCart: the error body is decoded as
            // ProductAddOrUpdateApiResponse, a decode failure keeps this status code, and an
            // exception before this line leaves the code at 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                // A missing error body skips this block and gives Error with null data.
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val data = Json.decodeFromString<ProductAddOrUpdateApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, data)
                }
                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Changes the quantity of the entry identified by number in the stored cart. Unlike
     * addProductToCart, the pickup or delivery choice is fixed to "DEFAULT" here, so a caller
     * cannot change it through this method. It reads userId and cartId, and does not read storeId.
     */
    suspend fun updateProductCountInCart(
        number: String, qty: String
    ): ApiResult<ProductAddOrUpdateApiResponse> {
        var status = 0
        try {
            val response = api.updateProductCount(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                number = number,
                qty = qty,
                pickupOrDelivery = "DEFAULT"
            )
            // An exception from the service call leaves status at 0. Once this assignment runs,
            // later failures report the real HTTP code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                // As in the other cart-entry methods, the error body is decoded as
                // ProductAddOrUpdateApiResponse. If it does not fit that model, the catch returns
                // the generic message with this status.
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<ProductAddOrUpdateApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }


    /**
     * Redeems redeemCode against the stored cart. It passes only cartId and the code: none of the
     * leading path values, and no userId or guid. userId may therefore be missing from preferences
     * for this call, but cartId must be present. The success data is the raw ResponseBody, left
     * unparsed.
     */
    suspend fun foodCardRedeem(redeemCode: String): ApiResult<ResponseBody> {
        var status = 0
        try {
            val response = api.foodCardRedeem(
                cartId = preferencesHandler.cartId!!, redeemCode = redeemCode
            )
            // status is recorded before the branch, so the catch reports this code for any
            // exception thrown while the error body is handled.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Removes the food card from the stored cart, using cartId as its only argument. As with
     * foodCardRedeem, no userId is needed and the success data is the raw ResponseBody.
     */
    suspend fun removeFoodCard(): ApiResult<ResponseBody> {
        var status = 0
        try {
            // A null stored cartId makes !! throw before any request is sent, which gives the
            // generic Error with code 0.
            val response = api.removeFoodCard(cartId = preferencesHandler.cartId!!)
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Fetches the user's saved carts with the full field set. savedOnlyTrue is sent as the string
     * "true". Only userId is read, so this call does not depend on a stored cartId and can run
     * before a cart exists.
     */
    suspend fun getSavedCart(): ApiResult<SavedCartApiResponse> {
        var status = 0
        try {
            val response = api.getSavedCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                savedOnlyTrue = "true",
                fields = "FULL"
            )
            // Code recorded here. An error body is later decoded as SavedCartApiResponse, the same
            // model as a success.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<SavedCartApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Loads order confirmation details for the stored cart with the full field set. It needs both
     * userId and cartId in preferences, and the result is typed as OrderConfirmationApiResponse on
     * both success and error.
     */
    suspend fun fetchOrderDetails(): ApiResult<OrderConfirmationApiResponse> {
        var status = 0
        try {
            val response = api.fetchOrderDetails(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                fields = "FULL"
            )
            // From here on, any failure reports this status code rather than 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<OrderConfirmationApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Removes one gift card transaction from the stored cart. This group of card methods reads
     * guid instead of userId, together with cartId, so a stored guid is required. The transaction
     * object goes as the request body, and the same type is expected back on success and decoded
     * from an error body.
     */
    suspend fun removeOneGiftCard(giftCardTransactions: CartApi.CartApiResponse.GiftCardTransactions): ApiResult<CartApi.CartApiResponse.GiftCardTransactions> {
        var status = 0
        try {
            val response = api.removeOneGiftCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = giftCardTransactions
            )
            // Status recorded before branching, so a decode failure on a gift-card error body
            // still carries this code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse.GiftCardTransactions>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Cancels one meal card transaction. The body is a LuluMealCardTransactions, but the result
     * and the decoded error body are LuluMealCancelRedeem, so the request and response models
     * differ here, unlike removeOneGiftCard. It needs guid and cartId.
     */
    suspend fun removeOneMealCard(giftCardTransactions: CartApi.CartApiResponse.LuluMealCardTransactions): ApiResult<CartApi.CartApiResponse.LuluMealCancelRedeem> {
        var status = 0
        try {
            val response = api.removeOneMealCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = giftCardTransactions
            )
            // Code recorded. The error branch decodes into LuluMealCancelRedeem rather than the
            // request type.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse.LuluMealCancelRedeem>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Validates a food card by sending a ValidateGiftCardRequest along with the stored guid and
     * cartId. The outcome is a ValidateGiftCardResponse on both success and error, so a validation
     * refusal that comes with a JSON error body reaches the caller as decoded Error data.
     */
    suspend fun validateFoodCard(body: ValidateGiftCardRequest): ApiResult<ValidateGiftCardResponse> {
        var status = 0
        try {
            val response = api.validateFoodCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // A refused validation whose error body decodes arrives as Error with this code and
            // the decoded ValidateGiftCardResponse. An undecodable body ends as the generic Error
            // with this code and null data.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ValidateGiftCardResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Validates a meal card by sending a ValidateMealCardRequest with guid and cartId. It returns
     * the same ValidateGiftCardResponse type as validateFoodCard, so callers can handle both kinds
     * of card with one result type.
     */
    suspend fun validateMealCard(body: ValidateMealCardRequest): ApiResult<ValidateGiftCardResponse> {
        var status = 0
        try {
            val response = api.validateMealCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // Status set here. The error body is parsed as ValidateGiftCardResponse, as in
            // validateFoodCard.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ValidateGiftCardResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Applies a gift card to the stored cart. It takes the same ValidateGiftCardRequest type as
     * validateFoodCard, so one request object fits both calls. It returns ApplyGiftCardResponse
     * and reads guid and cartId.
     */
    suspend fun applyGiftCard(body: ValidateGiftCardRequest): ApiResult<ApplyGiftCardResponse> {
        var status = 0
        try {
            val response = api.applyGiftCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // From here on a failure keeps this HTTP code. An exception thrown before this line,
            // such as a missing guid, reports 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ApplyGiftCardResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Applies a meal card with a ValidateMealCardRequest. It returns the same
     * ApplyGiftCardResponse type as applyGiftCard, and needs guid and cartId stored.
     */
    suspend fun applyMealCard(body: ValidateMealCardRequest): ApiResult<ApplyGiftCardResponse> {
        var status = 0
        try {
            val response = api.applyMealCard(
                "lulucommercewebservices/v2",
                "lulu-in",
                guid = preferencesHandler.guid!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // Status recorded. The error body is decoded as ApplyGiftCardResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ApplyGiftCardResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }


    /**
     * Asks the service to check and extend reservations for the stored cart. It sends only userId
     * and cartId: no body and no fields value. The response is typed
     * CheckAndExtendReservationsApiResponse.
     */
    suspend fun checkAndExtendReservations(): ApiResult<CheckAndExtendReservationsApiResponse> {
        var status = 0
        try {
            val response = api.checkAndExtendReservations(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // An exception after this line reports this code. One before it, such as an
            // unresolvable host, reports 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CheckAndExtendReservationsApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }


    /**
     * Lists the vouchers applied to the stored cart, using userId and cartId only.
     */
    suspend fun getAppliedVouchers(): ApiResult<AppliedVouchersResponse> {
        var status = 0
        try {
            val response = api.getAppliedVouchers(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!, cartId = preferencesHandler.cartId!!
            )
            // Code recorded. The error body is decoded as AppliedVouchersResponse, the same model
            // as a success.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<AppliedVouchersResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Applies voucherCode to the stored cart. The code is passed unchanged, so an empty or badly
     * formed code is not rejected here; the server's answer comes back as Success or as Error with
     * a decoded ApplyVoucherResponse.
     */
    suspend fun applyVoucher(voucherCode: String): ApiResult<ApplyVoucherResponse> {
        var status = 0
        try {
            val response = api.applyVoucher(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                voucherCode = voucherCode
            )
            // From this point an undecodable error body gives the generic message with this code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ApplyVoucherResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Adds several entries at once from a SavedCartToCartRequest into the stored cart. It shares
     * its request and response types with savedCartToCart and differs only in the service call it
     * makes.
     */
    suspend fun bulkAddToCart(body: SavedCartToCartRequest): ApiResult<SavedCartToCartResponse> {
        var status = 0
        try {
            val response = api.bulkAddToCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // Status recorded. The error body is decoded as SavedCartToCartResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<SavedCartToCartResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Moves a saved cart's content into the stored cart through its own service call. It uses the
     * same request and response types as bulkAddToCart, and reads userId and cartId.
     */
    suspend fun savedCartToCart(body: SavedCartToCartRequest): ApiResult<SavedCartToCartResponse> {
        var status = 0
        try {
            val response = api.savedCartToCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                body = body
            )
            // Code recorded before the branch, as in bulkAddToCart.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<SavedCartToCartResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Removes voucherCode from the stored cart. The counterpart of applyVoucher, it returns
     * DeleteVoucherResponse and reads the same userId and cartId.
     */
    suspend fun deleteVoucher(voucherCode: String): ApiResult<DeleteVoucherResponse> {
        var status = 0
        try {
            val response = api.deleteVoucher(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                voucherCode = voucherCode
            )
            // An error body that matches DeleteVoucherResponse is returned as Error data. One that
            // does not ends in the catch with this code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<DeleteVoucherResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Deletes the cart named by cartToDelete, which the caller supplies instead of the stored
     * cartId. Preferences are not changed afterwards, so if the deleted cart was the stored one,
     * the stored cartId still names it until the caller replaces it.
     */
    suspend fun removeCart(cartToDelete: String): ApiResult<ResponseBody> {
        var status = 0
        try {
            val response = api.removeCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartToDelete = cartToDelete
            )
            // Status recorded. Success data is the raw ResponseBody.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Saves the stored cart under saveCartName with the "DEFAULT" field set. The name is passed
     * unchanged, and the success data is the raw ResponseBody.
     */
    suspend fun saveCart(saveCartName: String): ApiResult<ResponseBody> {
        var status = 0
        try {
            val response = api.saveCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                saveCartName = saveCartName,
                fields = "DEFAULT"
            )
            // From here on a failure reports this code instead of 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Clears the address set on the stored cart on the server, using userId and cartId. Success
     * returns the raw ResponseBody.
     */
    suspend fun removeAddressFromCart(): ApiResult<ResponseBody> {
        var status = 0
        try {
            val response = api.removeAddressFromCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // Code recorded before the branch, so every later failure carries it.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse = Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Writes one key and value pair to the local cart store only when both are non-null. If either
     * is null nothing is written and no error is raised; for example, cacheCartPair("count", null)
     * does nothing.
     */
    suspend fun cacheCartPair(key: String?, value: String?) {
        key?.let { nKey ->
            value?.let { nValue ->
                cartDao.insertCartPair(nKey, nValue)
            }
        }
    }

    /**
     * Writes entries to the local cart store only when the list is non-null and has at least one
     * element. A null or empty list causes no DAO call, so rows already stored stay as they are.
     * The table is not cleared first; clearing is done separately through clearCart.
     */
    suspend fun saveCartItems(items: List<CartEntry>?) {
        items?.let {
            if (it.isNotEmpty()) {
                cartDao.insertCartItems(it)
            }
        }
    }

    /**
     * Returns the DAO's Flow directly, with no network call. Its emissions follow whatever the DAO
     * publishes as the local cart rows change.
     */
    fun observeCartItems(): Flow<List<CartEntry>> = cartDao.observeCartItems()

    /**
     * Observes the local entry for productCode. The element type is nullable, so collectors must
     * handle an emission with no entry.
     */
    fun observeCartItem(productCode: String): Flow<CartEntry?> = cartDao.observeCartItem(productCode)

    /**
     * Empties only the local cart store. No server call is made, so the server-side cart is
     * untouched.
     */
    suspend fun clearCart() {
        cartDao.clearCart()
    }

    /**
     * Asks the server to drop the entries of the stored cart that cannot be served, using userId
     * and cartId. The result is typed RemoveNonServiceableProductsApiResponse, which differs from
     * the type returned by getNonServiceAbleProducts.
     */
    suspend fun removeNonServiceAbleProducts(): ApiResult<RemoveNonServiceableProductsApiResponse> {
        var status = 0
        try {
            val response = api.removeNonServiceableProducts(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // Status recorded. An exception before this line reports 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<RemoveNonServiceableProductsApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Requests payment of the stored cart in full with happiness points, with the full field set.
     * The result is an OrderDetailsResponse rather than a cart model.
     */
    suspend fun fullPaymentForHappiness(): ApiResult<OrderDetailsResponse> {
        var status = 0
        try {
            val response = api.fullPaymentForHappiness(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                fields = "FULL"
            )
            // Code recorded. The error body is decoded as OrderDetailsResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<OrderDetailsResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Reads the happiness balance for the stored user and cart, using userId and cartId.
     */
    suspend fun getHappinessBalance(): ApiResult<HappinessBalanceResponse> {
        var status = 0
        try {
            val response = api.getHappinessBalance(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // From here on failures carry this code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<HappinessBalanceResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Applies points to the stored cart. points is nullable and is passed through unchanged, so a
     * null is handed to the service call as is. The success data is the Boolean body.
     */
    suspend fun applyHappinessPoints(points: String?): ApiResult<Boolean> {
        var status = 0
        try {
            val response = api.applyHappinessPoints(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                points = points
            )
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<Boolean>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Removes applied happiness points from the stored cart. Success data is the raw ResponseBody.
     */
    suspend fun removeHappinessPoints(): ApiResult<ResponseBody> {
        var status = 0
        try {
            val response = api.removeHappinessPoints(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // Status recorded before the branch.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<ResponseBody>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Requests the non-serviceable entries of the stored cart. areaCode is sent as the areaCode
     * parameter.
     */
    suspend fun getNonServiceAbleProducts(areaCode: String): ApiResult<NonServiceableProductsApiResponse> {
        var status = 0
        try {
            val response = api.getNonServiceableProducts(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                areaCode = areaCode
            )
            // Code recorded. The error body is decoded as NonServiceableProductsApiResponse, and
            // the lookup result is kept separate from the removal call above.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<NonServiceableProductsApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Loads the stored cart with the full field set. Both userId and cartId must be in
     * preferences; a missing one gives the generic Error with code 0 and sends no request.
     */
    suspend fun getCart(): ApiResult<CartApi.CartApiResponse> {
        var status = 0
        try {
            val response = api.getCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                fields = "FULL"
            )
            // From here on an undecodable error body gives the generic message with this code.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Merges the cart identified by guestCartId into the one identified by userCartId, returning
     * the resulting cart with the full field set. Both ids come from the caller and the stored
     * cartId is not read. Nothing is written back to preferences, so storing the merged cart's id
     * is left to the caller.
     */
    suspend fun mergeCart(
        guestCartId: String,
        userCartId: String
    ): ApiResult<CartApi.CartApiResponse> {
        var status = 0
        try {
            val response = api.mergeCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                guestCartId = guestCartId,
                userCartId = userCartId,
                fields = "FULL"
            )
            // Code recorded. The error body is decoded as CartApiResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Creates a cart for the stored userId and returns it with the full field set. It needs no
     * cartId, and it does not store the new cart's id, so later methods keep reading whatever
     * cartId preferences hold until the caller updates it.
     */
    suspend fun createCart(): ApiResult<CartApi.CartApiResponse> {
        var status = 0
        try {
            val response = api.createCart(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                fields = "FULL"
            )
            // An exception before this line, such as a null userId, reports code 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Fetches the payment providers available for the stored cart, using userId and cartId.
     */
    suspend fun getPaymentProviders(): ApiResult<PaymentProvidersResponse> {
        var status = 0
        try {
            val response = api.getPaymentProviders(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!
            )
            // Status recorded. The error body is decoded as PaymentProvidersResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<PaymentProvidersResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Sets shipping, billing and preferred delivery date on the stored cart. The three strings are
     * passed to the ShippingAndBillingJson constructor by position in the order shippingId,
     * billAddress, preferredDeliveryDate, so any reordering of that constructor's parameters would
     * silently send values in the wrong fields.
     */
    suspend fun setBillingAndShippingAddress(
        shippingId: String,
        billAddress: String,
        preferredDeliveryDate: String
    ): ApiResult<ShippingAndBillingApiResponse> {
        var status = 0
        try {
            val response = api.setBillingAndShippingAddress(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                body = ShippingAndBillingJson(shippingId, billAddress, preferredDeliveryDate)
            )
            // Code recorded. The error body is decoded as ShippingAndBillingApiResponse.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<ShippingAndBillingApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }

    /**
     * Sends the caller's SwitchToExpressJsonBody for the stored cart and gets back the updated
     * cart with the full field set. The result type is CartApiResponse, as in getCart, so callers
     * can treat the outcome as a refreshed cart.
     */
    suspend fun switchToExpress(
        switchToExpressJsonBody: SwitchToExpressJsonBody
    ): ApiResult<CartApi.CartApiResponse> {
        var status = 0
        try {
            val response = api.switchToExpress(
                "lulucommercewebservices/v2",
                "lulu-in",
                userId = preferencesHandler.userId!!,
                cartId = preferencesHandler.cartId!!,
                fields = "FULL",
                body = switchToExpressJsonBody
            )
            // From here on, a failure carries this HTTP code rather than 0.
            status = response.code()

            if (response.isSuccessful) {
                return ApiResult.Success(statusCode = status, data = response.body())
            } else {
                response.errorBody()?.let {
                    val errorResponseString = it.string()
                    val errorResponse =
                        Json.decodeFromString<CartApi.CartApiResponse>(errorResponseString)
                    AppLog.log(response.message())
                    return ApiResult.Error(response.message(), status, errorResponse)
                }

                AppLog.log(response.message())
                return ApiResult.Error(error = response.message(), errorCode = status, data = null)
            }
        } catch (e: java.lang.Exception) {
            AppLog.error(e)
            val errorData = null

            val errorMessage: String = if (e is UnknownHostException) {
                "Please check your internet connection"
            } else {
                "An unknown error has occurred"
            }

            return ApiResult.Error(
                error = errorMessage,
                errorCode = if (e is UnknownHostException) 0 else status,
                data = errorData
            )
        }
    }
}
