/*
 * Runs each account HTTP call through AccountApi and converts the reply into an ApiResult, so
 * callers get a result value instead of a raw response or a thrown Exception. Each suspend method
 * calls one endpoint with fixed base-path and site arguments, and some methods also read the
 * stored user id or access token from PreferencesHandler when they build the request. The
 * conversion is the same in each method: a 2xx status becomes ApiResult.Success with the status
 * and body. Any other status becomes ApiResult.Error with the status message and, when there is an
 * error body, that body parsed to the method's own result type. A caught exception becomes
 * ApiResult.Error with a fixed message. The methods keep no state between calls and can run in any
 * order, but the ones that read preferences need the user id and token to be stored beforehand.
 */
package com.app.lulu.data.repository

import api.AccountApi
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.account.AddFeedbackJson
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.app.lulu.data.models.account.EditProfileJson.EditProfileJsonBody
import com.app.lulu.data.models.account.IsoCodeFromPinCodeJson.IsoCodeFromPinCodeJsonBody
import com.app.lulu.data.models.account.SaveUserPreferencesJson.SaveUserPreferencesJsonBody
import com.app.lulu.data.models.account.UserSignUpJson.UserSignUpJsonBody
import com.app.lulu.data.models.account.VerifyOtpJson
import com.app.lulu.data.remote.responses.account.AccountWebViewApi
import com.app.lulu.data.remote.responses.account.AddressListApi
import com.app.lulu.data.remote.responses.account.ChangePasswordApi
import com.app.lulu.data.remote.responses.account.DeliverySlotsApi
import com.app.lulu.data.remote.responses.account.ForgotPasswordApi
import com.app.lulu.data.remote.responses.account.GpsLocationPinCodeApi
import com.app.lulu.data.remote.responses.account.GuestUserTokenApi
import com.app.lulu.data.remote.responses.account.IsoCodeFromPinCodeApi
import com.app.lulu.data.remote.responses.account.ResetPasswordApi
import com.app.lulu.data.remote.responses.account.SendAndVerifyOtpResponse
import com.app.lulu.data.remote.responses.account.StoreListApi
import com.app.lulu.data.remote.responses.account.TitlesApi
import com.app.lulu.data.remote.responses.account.UserDetailsApi
import com.app.lulu.data.remote.responses.account.UserLoginApi
import com.app.lulu.data.remote.responses.account.UserSignUpApi
import com.app.lulu.data.remote.responses.account.ValidateEmailIdApi
import com.app.lulu.data.remote.responses.account.VerifyOTPApi
import dao.AccountDao
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import logging.AppLog
import okhttp3.ResponseBody
import response.FeedbackResponse
import network.ApiResult

/**
 * Methods that need the signed-in user call getUserId() or getAccessToken() at the moment they
 * build the request, not at construction, so a value stored in preferences between two calls is
 * used by the next call without building a new repository.
 */
class AccountRepository(
    val preferencesHandler: PreferencesHandler,
    val accountApis: AccountApi,
    val dao: AccountDao
) {

    /**
     * Thirty minutes in milliseconds: TimeUnit.MINUTES.toMillis(30) = 30 × 60 × 1000 = 1,800,000.
     * It is computed once per instance and is public, so other code can read it.
     */
    val cacheTimeoutMillis = TimeUnit.MINUTES.toMillis(30)

    /**
     * Checks a phone number for login and returns the server's answer as a String. The number is
     * sent exactly as given, with no country prefix added, unlike verifyOTP. Every method in this
     * class follows the same shape as this one, so the step comments here apply to all of them.
     */
    suspend fun validatePhoneNumberForLoginV2(phoneNumber: String): ApiResult<String> {
        // Holds the HTTP status once a response arrives. It stays 0 if the call throws before
        // that. If something throws after a response arrives, for example while the error body is
        // being read or parsed, the catch still reports the real status, such as 500 instead of 0.
        var code = 0
        return try {
            // base_url and distinct_site are fixed strings shared by every call here except
            // getGuestUserToken and userLogin, which use the authorizationserver/oauth base path.
            val response = accountApis.validatePhoneNumberForLoginV2(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                phoneNumber = phoneNumber
            )
            code = response.raw().code
            // isSuccessful is true for statuses 200 through 299. Any other status that reaches
            // here takes the else branch.
            if (response.isSuccessful) {
                // The body passed on can be null even on success, for instance with a 204 and no
                // content, so a Success does not guarantee non-null data.
                ApiResult.Success(response.raw().code, response.body())
            } else {
                // With no error body there is nothing to parse, so this Error carries only the
                // status line's message and the code.
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    // string() reads the whole error stream, which can be consumed only once, so
                    // the text is read a single time and parsed right away. It is parsed as the
                    // same type a success body would have. If fromJson throws on a payload of
                    // another shape, control moves to the catch with the status already kept in
                    // code.
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<String>()
                    // Only the status message is logged, not the error body text or the parsed
                    // value.
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            // Each caught exception is logged before it is mapped. This includes the
            // NullPointerException thrown by a !! on a missing user id or token in the methods
            // that read preferences.
            AppLog.logException(e)
            // UnknownHostException, thrown when the host name cannot be resolved (commonly when
            // there is no network), always maps to code 0. Any other exception maps to the status
            // held in code. Example: a timeout before any response gives ("An unknown error has
            // occurred", 0), while a parse failure on the error body of a 422 gives the same
            // message with 422.
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Verifies a one-time password for a phone number and returns the parsed verification
     * response. Apart from the prefix step, the handling matches validatePhoneNumberForLoginV2.
     */
    suspend fun verifyOTP(phoneNumber: String, otp: String): ApiResult<VerifyOTPApi.VerifyOTPResponse> {
        var code = 0
        return try {
            // The number is sent with the Indian country code in front
            val phoneWithCode = "+91$phoneNumber"
            val response = accountApis.verifyOTP(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                phoneNumber = phoneWithCode,
                otp = otp
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<VerifyOTPApi.VerifyOTPResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Sends the whole VerifyOtpJson object as the request body instead of separate phone and OTP
     * arguments. No prefix is added here, so the repository passes on whatever number format the
     * caller put in verificationInfo.
     */
    suspend fun verifyOtpNew(verificationInfo: VerifyOtpJson): ApiResult<SendAndVerifyOtpResponse> {
        var code = 0
        return try {
            val response = accountApis.verifyOtpNew(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                verifyOTP = verificationInfo
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<SendAndVerifyOtpResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Fetches account web-view items using the token the caller passes in, not the access token
     * stored in preferences.
     */
    suspend fun accountWebViewApi(token: String): ApiResult<List<AccountWebViewApi.AccountWebviewApiItem>> {
        var code = 0
        return try {
            val response = accountApis.accountWebViewApi(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                token = token
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    // The error text is also parsed as a list. If the server sends an error shaped
                    // as a JSON object rather than an array and fromJson throws on it, the catch
                    // returns the unknown-error result with this call's status.
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<List<AccountWebViewApi.AccountWebviewApiItem>>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Adds an address for the stored user. The fields value FULL is sent with the request, and a
     * success body is read as the same AddAddressJsonBody type that was sent.
     */
    suspend fun addAddress(body: AddAddressJsonBody): ApiResult<AddAddressJsonBody> {
        var code = 0
        return try {
            // getUserId()!! is evaluated while the arguments are being built, before any request
            // goes out. If no id is stored, the NullPointerException skips the network call
            // entirely, and the catch returns the unknown-error result with code 0.
            val response = accountApis.addAddress(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                fields = "FULL",
                addressDetails = body
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<AddAddressJsonBody>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Changes the stored user's password. The old and new values are forwarded as given with no
     * checks in this layer, so empty or identical passwords are left for the server to accept or
     * reject.
     */
    suspend fun changePassword(oldPassword: String, newPassword: String): ApiResult<ChangePasswordApi.ChangePasswordApiResponse> {
        var code = 0
        return try {
            val response = accountApis.changePassword(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                oldPassword = oldPassword,
                newPassword = newPassword
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ChangePasswordApi.ChangePasswordApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Deletes the stored user's account. Only the user id identifies it; no access token is read
     * from preferences here.
     */
    suspend fun deleteAccount(): ApiResult<ResponseBody> {
        var code = 0
        return try {
            val response = accountApis.deleteAccount(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!
            )
            code = response.raw().code
            if (response.isSuccessful) {
                // On success the data is an unread okhttp3 ResponseBody, and whoever consumes it
                // must read or close it so the connection is released.
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ResponseBody>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Deletes one saved address of the stored user. The address id is passed through unchanged, so
     * an empty or unknown id is for the server to answer.
     */
    suspend fun deleteAddress(addressId: String): ApiResult<ResponseBody> {
        var code = 0
        return try {
            val response = accountApis.deleteAddress(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                addressId = addressId
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ResponseBody>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Lists the stored user's saved addresses with fields FULL. This method keeps no copy of the
     * result, so each call makes a new request.
     */
    suspend fun fetchSavedAddresses(): ApiResult<AddressListApi.AddressListApiResponse> {
        var code = 0
        return try {
            val response = accountApis.fetchSavedAddresses(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                fields = "FULL"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<AddressListApi.AddressListApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Starts a password reset for an email address. It reads nothing from preferences, so it needs
     * no stored user id or token.
     */
    suspend fun forgotPassword(emailId: String): ApiResult<ForgotPasswordApi.ForgotPasswordResponse> {
        var code = 0
        return try {
            val response = accountApis.forgotPassword(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                emailId = emailId
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ForgotPasswordApi.ForgotPasswordResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Fetches delivery slots for the stored user. Both the user id and the access token must be
     * stored, because a null in either makes its !! throw before the request, and the result is
     * the unknown-error Error with code 0.
     */
    suspend fun getDeliverySlots(): ApiResult<DeliverySlotsApi.DeliverySlotsApiResponse> {
        var code = 0
        return try {
            val response = accountApis.getDeliverySlots(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                accessToken = preferencesHandler.getAccessToken()!!
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<DeliverySlotsApi.DeliverySlotsApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Makes the same request as getDeliverySlots with an added deliveryType argument. deliveryType
     * is nullable and forwarded as is, so how a null type is sent depends on the AccountApi
     * declaration.
     */
    suspend fun getDeliverySlotsWithDeliveryType(deliveryType: String?): ApiResult<DeliverySlotsApi.DeliverySlotsApiResponse> {
        var code = 0
        return try {
            val response = accountApis.getDeliverySlotsWithDeliveryType(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                accessToken = preferencesHandler.getAccessToken()!!,
                deliveryType = deliveryType
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<DeliverySlotsApi.DeliverySlotsApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Requests a guest token using the OAuth client-credentials grant with scope basic. The
     * request goes to the authorizationserver/oauth base path rather than the web-services path.
     */
    suspend fun getGuestUserToken(): ApiResult<GuestUserTokenApi.GuestUserTokenApiResponse> {
        var code = 0
        return try {
            // These arguments are positional, so their order must match the parameters of
            // AccountApi.getGuestUserToken: base path, the two client values, grant type, then
            // scope, in the same order userLogin passes them by name. Swapping two of the strings
            // would still compile.
            val response = accountApis.getGuestUserToken(
                "authorizationserver/oauth",
                "YOUR_CLIENT_ID",
                "YOUR_CLIENT_SECRET",
                "client_credentials",
                "basic"
            )
            code = response.raw().code
            // The token response is returned as is. This method stores nothing, so keeping the
            // guest token for later calls is up to the caller.
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<GuestUserTokenApi.GuestUserTokenApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Sends the postcode wrapped in IsoCodeFromPinCodeJsonBody as the request body and returns the
     * parsed ISO-code response. Nothing from preferences is needed.
     */
    suspend fun getIsoCodeFromPinCode(postcode: IsoCodeFromPinCodeJsonBody): ApiResult<IsoCodeFromPinCodeApi.IsoCodeFromPinCodeApiResponse> {
        var code = 0
        return try {
            val response = accountApis.getIsoCodeFromPinCode(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                postcode = postcode
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<IsoCodeFromPinCodeApi.IsoCodeFromPinCodeApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Resolves a pin code from coordinates passed as strings. The repository does no parsing or
     * range check, so latitude and longitude go out in whatever format the caller produced.
     */
    suspend fun getPinCodeBasedOnGPS(latitude: String, longitude: String): ApiResult<GpsLocationPinCodeApi.GpsLocationPinCodeApiResponse> {
        var code = 0
        return try {
            val response = accountApis.getPinCodeBasedOnGPS(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                latitude = latitude,
                longitude = longitude
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<GpsLocationPinCodeApi.GpsLocationPinCodeApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Finds stores near the given coordinates with fields FULL, returning the parsed store list.
     */
    suspend fun getStoreList(latitude: String, longitude: String): ApiResult<StoreListApi.StoreListApiResponse> {
        var code = 0
        return try {
            // currentPage is fixed at 0, so only the first page of results is requested. This
            // method never asks for later pages.
            val response = accountApis.getStoreList(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                latitude = latitude,
                longitude = longitude,
                fields = "FULL",
                currentPage = 0
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<StoreListApi.StoreListApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Fetches the list of titles. It needs neither a user id nor a token, so it can run before
     * sign-in.
     */
    suspend fun getTitles(): ApiResult<TitlesApi.TitlesApiResponse> {
        var code = 0
        return try {
            val response = accountApis.getTitles(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<TitlesApi.TitlesApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Forwards the caller-built ResetPasswordRequest unchanged and returns the parsed
     * ResetPasswordResponse. Nothing from preferences is read.
     */
    suspend fun resetPassword(resetPasswordRequest: ResetPasswordApi.ResetPasswordRequest): ApiResult<ResetPasswordApi.ResetPasswordResponse> {
        var code = 0
        return try {
            val response = accountApis.resetPassword(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                resetPasswordRequest = resetPasswordRequest
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ResetPasswordApi.ResetPasswordResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Nothing is written to PreferencesHandler here. The slot and delivery details are sent
     * through saveSlotWithDeliveryType for the stored user and token, and the server's Boolean
     * comes back in the result. All five detail values are nullable and forwarded as given.
     */
    suspend fun saveSlotWithDeliveryTypeToPreferences(
        slot: String?,
        deliveryType: String?,
        deliveryIsoCode: String?,
        deliveryPostalCode: String?,
        deliveryStoreDetail: String?
    ): ApiResult<Boolean> {
        var code = 0
        return try {
            val response = accountApis.saveSlotWithDeliveryType(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                accessToken = preferencesHandler.getAccessToken()!!,
                slot = slot,
                deliveryType = deliveryType,
                deliveryIsoCode = deliveryIsoCode,
                deliveryPostalCode = deliveryPostalCode,
                deliveryStoreDetail = deliveryStoreDetail
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<Boolean>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Saves user preferences on the server for the stored user with fields FULL. Both the stored
     * id and the token are required, and a success returns a raw ResponseBody that the consumer
     * must close.
     */
    suspend fun saveUserPreferences(saveUserPreferencesJsonBody: SaveUserPreferencesJsonBody): ApiResult<ResponseBody> {
        var code = 0
        return try {
            val response = accountApis.saveUserPreferences(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                accessToken = preferencesHandler.getAccessToken()!!,
                saveUserPreferencesJsonBody = saveUserPreferencesJsonBody,
                fields = "FULL"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ResponseBody>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Sends an OTP, or resends one when isResend is true. The phone number is passed as given,
     * while verifyOTP adds +91 itself, so the two methods send the same input in different forms.
     */
    suspend fun sendOtpNew(isResend: Boolean, phoneNumber: String): ApiResult<SendAndVerifyOtpResponse> {
        var code = 0
        return try {
            val response = accountApis.sendOtpNew(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                isResend = isResend,
                phoneNumber = phoneNumber
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<SendAndVerifyOtpResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Submits feedback text with optional order, product, mobile number and name. Only the
     * feedback object is sent, with no user id or token arguments.
     */
    suspend fun submitFeedback(message: String, orderId:String?, productId:String?, inputMobileNo: String? = null, inputName: String? = null): ApiResult<FeedbackResponse> {
        var code = 0
        return try {
            // Null handling differs by field: email, orderId and productId turn null into an empty
            // string, while mobileNumber and name stay null when they are not given. The email
            // field is filled from the stored user id, not from an email input. Because this
            // object is built inside the try, a failure here also ends in the unknown-error
            // result.
            val feedbackJson =  AddFeedbackJson(
                comment = message,
                email = preferencesHandler.getUserId()?:"",
                orderId = orderId?:"",
                productId = productId?:"",
                mobileNumber = inputMobileNo,
                name = inputName
            )

            val response = accountApis.submitFeedback(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                feedback = feedbackJson
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<FeedbackResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Updates one saved address of the stored user. Unlike addAddress, it sends no fields value
     * and returns a raw ResponseBody rather than a parsed address.
     */
    suspend fun updateAddress(addressId:String,addressDetails:AddAddressJsonBody): ApiResult<ResponseBody> {
        var code = 0
        return try {
            val response = accountApis.updateAddress(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = preferencesHandler.getUserId()!!,
                addressId = addressId,
                addressDetails = addressDetails
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ResponseBody>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Sends profile edits for the userId the caller passes, not the stored one, with fields FULL.
     * The result type is Void, so only the status code carries information on success.
     */
    suspend fun uploadUserDetails(
        userId: String,
        editProfileJsonBody: EditProfileJsonBody
    ): ApiResult<Void> {
        var code = 0
        return try {
            val response = accountApis.uploadUserDetails(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = userId,
                editProfileJsonBody = editProfileJsonBody,
                fields = "FULL"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<Void>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Fetches full details for the given userId. Like uploadUserDetails, it does not read the
     * stored id, so whatever id the caller holds is sent as is.
     */
    suspend fun userDetails(userId: String): ApiResult<UserDetailsApi.UserDetailsApiResponse> {
        var code = 0
        return try {
            val response = accountApis.userDetails(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                userId = userId,
                fields = "FULL"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<UserDetailsApi.UserDetailsApiResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Logs in with the OAuth password grant. The username and password go to the
     * authorizationserver/oauth base path together with the fixed client values and scope basic.
     */
    suspend fun userLogin(
        username: String,
        password: String
    ): ApiResult<UserLoginApi.UserLoginResponse> {
        var code = 0
        return try {
            // Here the client identifier is sent in the parameter named distinct_site, which
            // carries the site value in the web-services calls. The parameter name is shared, but
            // its meaning differs between the two groups of calls.
            val response = accountApis.userLogin(
                base_url = "authorizationserver/oauth",
                distinct_site = "YOUR_CLIENT_ID",
                clientSecret = "YOUR_CLIENT_SECRET",
                grant_Type = "password",
                scope = "basic",
                username = username,
                userPassword = password
            )
            code = response.raw().code
            if (response.isSuccessful) {
                // The parsed login response is returned without being stored. Saving the received
                // token for getDeliverySlots and similar calls falls to the caller.
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<UserLoginApi.UserLoginResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Registers a new user with fields DEFAULT. This is the only call in the class that sends
     * DEFAULT rather than FULL.
     */
    suspend fun userSignUp(body: UserSignUpJsonBody): ApiResult<UserSignUpApi.SignUpResponse> {
        var code = 0
        return try {
            val response = accountApis.userSignUp(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                signUpDetails = body,
                fields = "DEFAULT"
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<UserSignUpApi.SignUpResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Checks an email address for login, sending only the address. It reads no stored values, so
     * it can run before sign-in.
     */
    suspend fun validateEmailIdForLogin(emailId: String): ApiResult<ValidateEmailIdApi.ValidateEmailIdResponse> {
        var code = 0
        return try {
            val response = accountApis.validateEmailIdForLogin(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                emailId = emailId
            )
            code = response.raw().code
            if (response.isSuccessful) {
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<ValidateEmailIdApi.ValidateEmailIdResponse>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

    /**
     * Phone check that returns a Boolean, where validatePhoneNumberForLoginV2 returns a String.
     * Both send the number unchanged, without the +91 prefix that verifyOTP adds.
     */
    suspend fun validatePhoneNumberForLogin(phoneNumber: String): ApiResult<Boolean> {
        var code = 0
        return try {
            val response = accountApis.validatePhoneNumberForLogin(
                base_url = "examplecommercewebservices/v2",
                distinct_site = "example-in",
                phoneNumber = phoneNumber
            )
            code = response.raw().code
            if (response.isSuccessful) {
                // A successful Boolean body may still be null if the server sends no content, so a
                // Success here does not guarantee a true or false value.
                ApiResult.Success(response.raw().code, response.body())
            } else {
                if (response.errorBody() == null) {
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code)
                } else {
                    val errorResponse =
                        response.errorBody()!!.string()
                            .fromJson<Boolean>()
                    AppLog.logMessage(response.raw().message)
                    ApiResult.Error(response.raw().message, response.raw().code, errorResponse)
                }
            }
        } catch (e: Exception) {
            AppLog.logException(e)
            when (e) {
                is UnknownHostException -> ApiResult.Error("Please check your internet connection", 0)
                else -> ApiResult.Error("An unknown error has occurred", code)
            }
        }
    }

}
