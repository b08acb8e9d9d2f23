/*
 * Declares the account calls as Retrofit endpoints, with the verb and path in each annotation and
 * the request built from the arguments. Every path begins with base_url, marked encoded so its
 * slashes stay separators, and most then add distinct_site, which Retrofit encodes like the other
 * path parameters. All but one are suspend functions returning the raw Response, so callers check
 * the status and read the body themselves. Only the slot, preference and push-id calls take the
 * Authorization header as an argument.
 */
package api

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
import com.app.lulu.data.remote.responses.account.DeliveryCitiesApi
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
import kotlinx.coroutines.flow.Flow
import network.ApiResponse
import okhttp3.ResponseBody
import response.FeedbackResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The shop's account web services: OAuth tokens, OTP, profile, addresses, location, slots and stores.
 * base_url is the service prefix (several segments), distinct_site the base site.
 */
interface AccountApi {

    /**
     * Same request shape as validatePhoneNumberForLogin, but on the v2 path, and the body is read
     * as a String rather than a Boolean.
     */
    @POST("{base_url}/{distinct_site}/otp/validate-v2")
    suspend fun validatePhoneNumberForLoginV2(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("mobileNumber") phoneNumber: String
    ): Response<String>

    @POST("{base_url}/{distinct_site}/otp/validate")
    suspend fun validatePhoneNumberForLogin(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("mobileNumber") phoneNumber: String
    ): Response<Boolean>

    /**
     * isResend and the number both go as query parameters, so this POST carries no body.
     */
    @POST("{base_url}/{distinct_site}/otp/send")
    suspend fun sendOtpNew(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("isResend") isResend: Boolean, @Query("mobileNumber") phoneNumber: String
    ): Response<SendAndVerifyOtpResponse>

    /**
     * The number and the code go as query parameters; verifyOtpNew sends a VerifyOtpJson body
     * instead.
     */
    @POST("{base_url}/{distinct_site}/otp/login")
    suspend fun verifyOTP(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("mobileNumber") phoneNumber: String, @Query("otp") otp: String
    ): Response<VerifyOTPApi.VerifyOTPResponse>

    @POST("{base_url}/{distinct_site}/otp/verify")
    suspend fun verifyOtpNew(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Body verifyOTP: VerifyOtpJson
    ): Response<SendAndVerifyOtpResponse>

    /**
     * token fills the page id segment, and the answer is that page's content slots as a list.
     */
    @GET("{base_url}/{distinct_site}/cms/pages/{token}/slots")
    suspend fun accountWebViewApi(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("token") token: String
    ): Response<List<AccountWebViewApi.AccountWebviewApiItem>>

    /**
     * Posts to base_url/token with no site segment; the client id, secret, grant type and scope
     * all travel as query parameters in the URL.
     */
    @POST("{base_url}/token")
    suspend fun getGuestUserToken(
        @Path("base_url", encoded = true) base_url: String, @Query("client_id") clientId: String,
        @Query("client_secret") clientSecret: String, @Query("grant_type") grantType: String,
        @Query("scope") scope: String
    ): Response<GuestUserTokenApi.GuestUserTokenApiResponse>

    /**
     * Same endpoint as the guest token, plus username and password; the parameter named
     * distinct_site fills client_id here, not a path segment.
     */
    @POST("{base_url}/token")
    suspend fun userLogin(
        @Path("base_url", encoded = true) base_url: String, @Query("client_id") distinct_site: String,
        @Query("client_secret") clientSecret: String, @Query("grant_type") grant_Type: String,
        @Query("scope") scope: String, @Query("username") username: String,
        @Query("password") userPassword: String
    ): Response<UserLoginApi.UserLoginResponse>

    /**
     * The new user goes in the JSON body, and fields is passed as a query parameter.
     */
    @POST("{base_url}/{distinct_site}/users")
    suspend fun userSignUp(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Body signUpDetails: UserSignUpJsonBody, @Query("fields") fields: String
    ): Response<UserSignUpApi.SignUpResponse>

    @GET("{base_url}/{distinct_site}/users/validate-email")
    suspend fun validateEmailIdForLogin(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("email") emailId: String
    ): Response<ValidateEmailIdApi.ValidateEmailIdResponse>

    /**
     * The email address is sent under the query name userId.
     */
    @POST("{base_url}/{distinct_site}/forgottenpasswordtokens")
    suspend fun forgotPassword(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("userId") emailId: String
    ): Response<ForgotPasswordApi.ForgotPasswordResponse>

    @POST("{base_url}/{distinct_site}/resetpassword")
    suspend fun resetPassword(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Body resetPasswordRequest: ResetPasswordApi.ResetPasswordRequest
    ): Response<ResetPasswordApi.ResetPasswordResponse>

    /**
     * userId is a path segment, so any reserved characters in it are URL-encoded.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}")
    suspend fun userDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("fields") fields: String
    ): Response<UserDetailsApi.UserDetailsApiResponse>

    /**
     * Response<Void> means only the status is usable; any body is discarded.
     */
    @PATCH("{base_url}/{distinct_site}/users/{userId}")
    suspend fun uploadUserDetails(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Body editProfileJsonBody: EditProfileJsonBody,
        @Query("fields") fields: String
    ): Response<Void>

    @DELETE("{base_url}/{distinct_site}/users/{userId}")
    suspend fun deleteAccount(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String
    ): Response<ResponseBody>

    /**
     * Both the old and the new password go as query parameters named old and new.
     */
    @PUT("{base_url}/{distinct_site}/users/{userId}/password")
    suspend fun changePassword(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("old") oldPassword: String, @Query("new") newPassword: String
    ): Response<ChangePasswordApi.ChangePasswordApiResponse>

    @GET("{base_url}/{distinct_site}/users/{userId}/addresses")
    suspend fun fetchSavedAddresses(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("fields") fields: String
    ): Response<AddressListApi.AddressListApiResponse>

    /**
     * The response body is read back as the same address type that was sent.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/addresses")
    suspend fun addAddress(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Query("fields") fields: String, @Body addressDetails: AddAddressJsonBody
    ): Response<AddAddressJsonBody>

    /**
     * PATCH sends the whole address body for the id in the path.
     */
    @PATCH("{base_url}/{distinct_site}/users/{userId}/addresses/{addressId}")
    suspend fun updateAddress(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("addressId") addressId: String,
        @Body addressDetails: AddAddressJsonBody
    ): Response<ResponseBody>

    @DELETE("{base_url}/{distinct_site}/users/{userId}/addresses/{addressId}")
    suspend fun deleteAddress(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Path("addressId") addressId: String
    ): Response<ResponseBody>

    @GET("{base_url}/{distinct_site}/users/{userId}/deliveryslots")
    suspend fun getDeliverySlots(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Header("Authorization") accessToken: String
    ): Response<DeliverySlotsApi.DeliverySlotsApiResponse>

    /**
     * Same path as getDeliverySlots; Retrofit leaves out a null query, so a null deliveryType
     * makes the two requests identical.
     */
    @GET("{base_url}/{distinct_site}/users/{userId}/deliveryslots")
    suspend fun getDeliverySlotsWithDeliveryType(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Header("Authorization") accessToken: String,
        @Query("deliveryType") deliveryType: String?
    ): Response<DeliverySlotsApi.DeliverySlotsApiResponse>

    /**
     * Every query is nullable, and those passed as null are left out, so the server receives only
     * the fields that are set; the answer is a Boolean body.
     */
    @POST("{base_url}/{distinct_site}/users/{userId}/deliveryslot")
    suspend fun saveSlotWithDeliveryType(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Header("Authorization") accessToken: String,
        @Query("slot") slot: String?, @Query("deliveryType") deliveryType: String?,
        @Query("deliveryIsoCode") deliveryIsoCode: String?, @Query("deliveryPostalCode") deliveryPostalCode: String?,
        @Query("deliveryStoreDetail") deliveryStoreDetail: String?
    ): Response<Boolean>

    /**
     * PUT with both a body and a fields query, and the token passed as the Authorization header.
     */
    @PUT("{base_url}/{distinct_site}/users/{userId}/preferences")
    suspend fun saveUserPreferences(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("userId") userId: String, @Header("Authorization") accessToken: String,
        @Body saveUserPreferencesJsonBody: SaveUserPreferencesJsonBody, @Query("fields") fields: String
    ): Response<ResponseBody>

    /**
     * The path names users/current rather than a userId segment.
     */
    @POST("{base_url}/{distinct_site}/users/current/fcmtoken")
    suspend fun submitFcmId(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Header("Authorization") token: String, @Query("fcmId") fcmId: String
    ): Response<ResponseBody>

    /**
     * The only call that does not suspend; its Flow<ApiResponse> result needs a matching call
     * adapter registered with Retrofit.
     */
    @GET("{base_url}/{distinct_site}/cities")
    fun getDeliveryCities(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("fields") fields: String
    ): Flow<ApiResponse<DeliveryCitiesApi.DeliveryCitiesApiResponse>>

    /**
     * The postcode goes in a JSON body of a POST, not in the query.
     */
    @POST("{base_url}/{distinct_site}/areas/search")
    suspend fun getIsoCodeFromPinCode(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Body postcode: IsoCodeFromPinCodeJsonBody
    ): Response<IsoCodeFromPinCodeApi.IsoCodeFromPinCodeApiResponse>

    /**
     * Latitude and longitude are sent as strings, formatted however the caller chooses.
     */
    @GET("{base_url}/{distinct_site}/areas/gps")
    suspend fun getPinCodeBasedOnGPS(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("latitude") latitude: String, @Query("longitude") longitude: String
    ): Response<GpsLocationPinCodeApi.GpsLocationPinCodeApiResponse>

    /**
     * currentPage selects the page of results, so a long list of stores is fetched one page per
     * call.
     */
    @GET("{base_url}/{distinct_site}/stores")
    suspend fun getStoreList(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Query("latitude") latitude: String, @Query("longitude") longitude: String,
        @Query("fields") fields: String, @Query("currentPage") currentPage: Int
    ): Response<StoreListApi.StoreListApiResponse>

    @GET("{base_url}/{distinct_site}/titles")
    suspend fun getTitles(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String
    ): Response<TitlesApi.TitlesApiResponse>

    @POST("{base_url}/{distinct_site}/feedback")
    suspend fun submitFeedback(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Body feedback: AddFeedbackJson
    ): Response<FeedbackResponse>
}
