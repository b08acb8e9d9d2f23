package details

/** A customer as the OTP screen signs them in or up: the phone, and the sign-up form's answers. */
data class UserDetails(
    val mobileNumber: String,
    val isNewUser: Boolean,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val password: String?,
    val optinEmail: Boolean,
    val optinSms: Boolean,
    val optinHappiness: Boolean
)
