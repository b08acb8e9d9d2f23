/*
 * Drives the app's account flows end to end under Robolectric. Activities are launched and
 * followed through StartRun, and each screen is recognised by the class name of the nav host's
 * primary fragment. Input is typed and tapped on real views. Most tests first register a customer
 * directly over HTTP on the server that StartRun.server runs, then walk the UI. They check the
 * outcome over HTTP again or through PreferencesHandler. base_url points at that server during
 * each test and is restored afterwards, and ShadowLocationServices supplies Play services location
 * for the store-locator test.
 */
package com.app.lulu.view.ui.account

import android.app.Activity
import android.app.Application
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.app.lulu.StartRun
import com.app.lulu.StartRun.texts
import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.onboarding.OnBoardingActivity
import com.app.lulu.view.ui.splash.SplashActivity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.lulu.`in`.R
import java.net.URI
import java.net.URLEncoder
import java.lang.reflect.Proxy
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The account jobs, from the running app with the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Uses the default shared-preferences file name, so the login state the UI sets is visible to
     * the isLoggedIn checks.
     */
    private val preferences = PreferencesHandler(app.getSharedPreferences("${app.packageName}_preferences", Context.MODE_PRIVATE))

    // The app is pointed at this sandbox's stand-in, and the address found is left for the other tests.
    private val others = System.getProperty("base_url")

    @Before
    fun pointAtTheStandIn() {
        System.setProperty("base_url", StartRun.server.baseUrl())
    }

    @After
    fun leaveTheAddress() {
        if (others == null) System.clearProperty("base_url") else System.setProperty("base_url", others)
    }

    /**
     * Sets the text as if typed; text watchers on the field still fire.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    private fun Activity.tap(id: Int) {
        // Runs posted main-thread work first, such as a new screen's setup, so the click reaches a
        // settled view.
        shadowOf(Looper.getMainLooper()).idle()
        findViewById<View>(id).performClick()
    }

    /**
     * until polls through StartRun.follow until the condition holds on the activity that is
     * current by then.
     */
    private fun Activity.until(done: (Activity) -> Boolean) = StartRun.follow(this, done)

    /**
     * The fragment the nav host marks primary is the current destination; it is null before the
     * first navigation.
     */
    private fun Activity.screen() = (this as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment

    // Resumed: its enter transition is over and what it registers in onResume (the SMS receiver) listens.
    private fun Activity.on(screen: String) = until { it.screen()?.run { isResumed && javaClass.simpleName == screen } == true }

    /** A first start, through onboarding, to the welcome screen. */
    private fun welcome(): Activity {
        val onboarding = StartRun.launch { it is OnBoardingActivity && texts(it).isNotEmpty() }
        // Advances the main looper's clock by six seconds so timed onboarding steps finish before
        // the start text is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        StartRun.tap(StartRun.viewWithText(onboarding, app.getString(R.string.tap_to_start)))
        // homeStandIn runs as soon as MainActivity appears, before anything navigates to the home
        // id.
        return StartRun.follow(onboarding) { it is MainActivity }.also { homeStandIn(it as MainActivity) }.on("WelcomeFragment")
    }

    /** Where this branch has no home screen yet, a blank one stands at its place in the graph. */
    private fun homeStandIn(main: MainActivity) {
        val nav = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // A destination is added only when the id is missing, as a plain Fragment; a graph that
        // has homeFragment is left untouched.
        if (nav.graph.findNode(R.id.homeFragment) == null) nav.graph.addDestination(
            FragmentNavigator.Destination(nav.navigatorProvider.getNavigator(FragmentNavigator::class.java))
                .apply { id = R.id.homeFragment; setClassName(Fragment::class.java.name) })
    }

    /** A later start, from the launcher (or the intent that starts it again) to the main screen. */
    private fun nextStart(launch: Intent? = null): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Advances looper time in 100 ms steps until the splash screen has started its next
        // activity.
        while (shadowOf(splash).peekNextStartedActivity() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // MainActivity is built from the exact intent the splash screen sent. It is only created
        // first, so the graph can be patched before start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).create()
        homeStandIn(main.get())
        return main.start().postCreate(null).resume().visible().get()
    }

    private val http = HttpClient.newHttpClient()

    /** A call to the stand-in as the shop's other clients make it; the reply's status and body. */
    private fun call(method: String, path: String, json: String? = null): Pair<Int, String> {
        // Sends whatever token the app last stored, so the same call works after sign-in and is
        // refused after sign-out.
        val request = HttpRequest.newBuilder(URI.create(StartRun.server.baseUrl() + "examplecommercewebservices/v2/example-in/" + path))
            .header("Content-Type", "application/json").header("Authorization", "Bearer ${preferences.getToken()}")
            .method(method, json?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
        // first is the HTTP status and second the body text, as the tests read them.
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString()).let { it.statusCode() to it.body() }
    }

    /** A customer registered at the stand-in, with a verified phone. */
    private fun customer(email: String, phone: String, password: String = "Secret123") {
        // The phone is verified before the account is created; lastOtp reads the code the server
        // issued for that number.
        call("POST", "otp/send?mobileNumber=$phone")
        call("POST", "otp/verify", """{"mobileNumber":"$phone","otp":"${StartRun.server.lastOtp(phone)}"}""")
        val created = call("POST", "users", """{"uid":"$email","password":"$password","mobilePhone":"$phone","firstName":"Asha","lastName":"Rao"}""")
        // The reply body serves as the failure message when the status is not 200.
        assertEquals(created.second, 200, created.first)
    }

    /** The welcome screen's e-mail, then the sign-in screen. */
    private fun signInScreen(email: String, phone: String): Activity {
        customer(email, phone)
        val welcome = welcome()
        welcome.type(R.id.etEmailOrNumber, email)
        welcome.tap(R.id.btnSignIn)
        return welcome.on("SignInFragment")
    }

    private fun signedIn(email: String, phone: String) = signInScreen(email, phone).apply {
        type(R.id.etPassword, "Secret123")
        tap(R.id.btnSignIn)
        // Waits on the stored login flag rather than on a screen, since the flag is what the later
        // checks rely on.
        until { preferences.isLoggedIn() }
    }

    private fun Activity.open(tab: Int) =
        apply { findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = tab }

    @Test
    fun signInWithEmailAndPasswordIsRememberedForTheNextStart() {
        val signIn = signInScreen("asha@example.com", "9800000001")
        signIn.type(R.id.etPassword, "wrong")
        signIn.tap(R.id.btnSignIn)
        signIn.until { it.screen()?.javaClass?.simpleName == "SignInFragment" }
        // One more second of looper time lets a late login result land before the flag is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(preferences.isLoggedIn())

        signIn.type(R.id.etPassword, "Secret123")
        signIn.tap(R.id.btnSignIn)
        signIn.until { preferences.isLoggedIn() }
        // The token the app stored is accepted by the server.
        assertEquals(200, call("GET", "users/current").first)

        val next = nextStart()
        // With the login remembered, the next start goes straight to home.
        assertEquals(R.id.homeFragment, next.findNavController(R.id.navHostFragment).currentDestination?.id)
    }

    @Test
    fun signInByPhoneWithTheOtpThatAnSmsBrings() {
        customer("ravi@example.com", "9800000002")
        val welcome = welcome()
        // An unknown number goes on to sign up with it.
        welcome.type(R.id.etEmailOrNumber, "9800000020")
        welcome.tap(R.id.btnSignIn)
        welcome.on("SignUpFragment").until { it.findViewById<TextView>(R.id.phoneEditText).text.toString() == "9800000020" }
        (welcome as MainActivity).onBackPressedDispatcher.onBackPressed()
        welcome.on("WelcomeFragment").type(R.id.etEmailOrNumber, "9800000002")
        welcome.tap(R.id.btnSignIn)
        val otp = welcome.on("OTPFragment")
        val code = StartRun.server.lastOtp("9800000002")
        // The SMS Retriever broadcast carries the message itself; the OTP screen's receiver picks
        // it up while that screen is resumed.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your OTP is $code"))
        otp.until { texts(it).contains("Your OTP is $code") }
        otp.type(R.id.otpView, code)
        otp.tap(R.id.btnSubmit)
        otp.until { preferences.isLoggedIn() }
        assertTrue(call("GET", "users/current").second.contains("ravi@example.com"))
    }

    @Test
    fun signUpWithTheOtpSentToThePhone() {
        val welcome = welcome()
        welcome.type(R.id.etEmailOrNumber, "neha@example.com")
        welcome.tap(R.id.btnSignIn)
        val signUp = welcome.on("SignUpFragment")
        assertEquals("neha@example.com", signUp.findViewById<TextView>(R.id.emailEditText).text.toString())
        signUp.type(R.id.nameEditText, "Neha Shah")
        signUp.type(R.id.phoneEditText, "9800000003")
        signUp.type(R.id.passwordEditText, "Secret123")
        signUp.tap(R.id.termsCheckBox)
        signUp.tap(R.id.btnContinue)
        // until returns the activity; let then reads the code once the server holds one for the
        // new phone.
        val code = signUp.until { StartRun.server.lastOtp("9800000003") != null }.let { StartRun.server.lastOtp("9800000003") }
        signUp.type(R.id.otpEditText, code)
        signUp.tap(R.id.btnContinue)
        // Sign-up ends logged in, back on the welcome screen.
        signUp.until { preferences.isLoggedIn() }.on("WelcomeFragment")
        assertTrue(preferences.isLoggedIn())
        assertTrue(call("GET", "users/current").second.contains("\"firstName\":\"Neha\""))
    }

    @Test
    fun theAccountScreenShowsTheUserAndItsPagesAndSignsOutToAGuest() {
        val account = signedIn("meera@example.com", "9800000004").open(R.id.accountFragment).on("AccountFragment")
        // Waits for the first and last name that customer() registers, which shows that the user's
        // details were fetched.
        account.until { texts(it).contains("Asha Rao") }
        account.tap(R.id.txtAboutUs)
        val page = account.on("AccountWebViewFragment")
        assertTrue(texts(page).contains("About Us"))
        // The WebView does not render under Robolectric; its shadow records the HTML passed to
        // loadDataWithBaseURL.
        page.until { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL?.data?.contains("About") == true }
        page.tap(R.id.imgBackArrow)

        account.on("AccountFragment").tap(R.id.txtSignOut)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The launcher that sign-out starts, taken before StartRun.follow would move on to it.
        while (shadowOf(account).peekNextStartedActivity() == null) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Taken out of the queue here and handed to nextStart, which starts the app again as a
        // guest.
        val launch = shadowOf(account).nextStartedActivity
        assertTrue(account.isFinishing)
        assertFalse(preferences.isLoggedIn())
        // The old token is refused once the user has signed out.
        assertEquals(401, call("GET", "users/current").first)
        val guest = nextStart(launch)
        assertEquals(R.id.homeFragment, guest.findNavController(R.id.navHostFragment).currentDestination?.id)
    }

    /** The OTP message's user-consent intent, then the user's consent: the message comes back. */
    private fun Activity.smsConsent(message: String) {
        // The action "consent" lets this intent be found among the activities started for a
        // result.
        val consent = Intent("consent")
        shadowOf(app as Application).grantPermissions(SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        shadowOf(Looper.getMainLooper()).idle()
        // Drops results started for other intents until the consent one. If none is found, first
        // throws and the test fails.
        val asked = generateSequence { shadowOf(this).nextStartedActivityForResult }.first { it.intent.action == "consent" }
        // The same launch is also queued as a plain started activity; it is popped so later reads
        // do not see it.
        shadowOf(this).nextStartedActivity
        // Answers the consent request as an agreeing user would: RESULT_OK with the SMS text in
        // the extra.
        shadowOf(this).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message))
    }

    /** A password sign-in at the stand-in: its HTTP status. */
    private fun passwordWorks(email: String, password: String) = http.send(
        HttpRequest.newBuilder(URI.create(StartRun.server.baseUrl() + "authorizationserver/oauth/token?grant_type=password&username=$email&password=${URLEncoder.encode(password, "UTF-8")}"))
            .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).statusCode() == 200

    @Test
    fun forgotPasswordSendsACodeAndTheResetScreenTakesItFromTheSms() {
        val signIn = signInScreen("kiran@example.com", "9800000005")
        signIn.tap(R.id.tvForgotPassword)
        val forgot = signIn.on("ForgotPasswordFragment")
        assertEquals("kiran@example.com", forgot.findViewById<TextView>(R.id.etEmail).text.toString())
        forgot.tap(R.id.btnSubmit)
        forgot.on("SignInFragment")
        // For a reset, the server keys the code by e-mail address, not by phone.
        val code = StartRun.server.lastOtp("kiran@example.com")

        // No route of the app opens the reset screen: it is opened here as the forgotten-password step's next.
        signIn.findNavController(R.id.navHostFragment).navigate(R.id.resetPasswordFragment, bundleOf("phoneNumber" to "+91 9800000005", "email" to "kiran@example.com"))
        val reset = signIn.on("ResetPasswordFragment")
        reset.smsConsent("Your code is $code")
        // The OTP field fills in from the consented message.
        reset.until { it.findViewById<TextView>(R.id.textInputEditOtp).text.toString() == code }
        reset.findViewById<TextInputLayout>(R.id.textInputLayoutPassword).editText!!.setText("NewSecret456")
        reset.findViewById<TextInputLayout>(R.id.textInputLayoutConfirmPassword).editText!!.setText("NewSecret456")
        reset.tap(R.id.btnSubmit)
        // The confirmation layout appears only after the server accepts the reset.
        reset.until { it.findViewById<View>(R.id.layoutConfirmReset).isShown }
        assertTrue(passwordWorks("kiran@example.com", "NewSecret456"))
    }

    /** The signed-in user's account screen, once it has fetched the user's details. */
    private fun account(email: String, phone: String) =
        signedIn(email, phone).open(R.id.accountFragment).on("AccountFragment").until { texts(it).contains("Asha Rao") }

    /**
     * Opens the profile from the account screen after the user's details have loaded.
     */
    private fun profile(email: String, phone: String) = account(email, phone).apply { tap(R.id.txtProfile) }.on("EditProfileFragment")

    @Test
    fun changePasswordFromTheProfile() {
        val profile = profile("dev@example.com", "9800000006")
        profile.tap(R.id.cardChangePassword)
        val change = profile.on("ChangePasswordFragment")
        change.findViewById<TextInputLayout>(R.id.etCurrentPassword).editText!!.setText("Secret123")
        change.findViewById<TextInputLayout>(R.id.etNewPassword).editText!!.setText("abcdefg1")
        // The weak-password message shows while only the current and new passwords are filled in.
        change.until { texts(it).contains("Password is weak") }
        change.findViewById<TextInputLayout>(R.id.etNewPassword).editText!!.setText("Better#Pass1")
        change.findViewById<TextInputLayout>(R.id.etConfirmPassword).editText!!.setText("Better#Pass1")
        change.until { texts(it).contains("Password is secure") }
        change.findViewById<TextInputLayout>(R.id.etCurrentPassword).editText!!.setText("Wrong#Pass1")
        change.tap(R.id.btnReset)
        // A wrong current password leaves the user on the change screen with an error.
        change.until { texts(it).contains("Could not change password") }
        change.on("ChangePasswordFragment")
        change.findViewById<TextInputLayout>(R.id.etCurrentPassword).editText!!.setText("Secret123")
        change.tap(R.id.btnReset)
        change.on("EditProfileFragment")
        assertTrue(passwordWorks("dev@example.com", "Better#Pass1"))
        // The old password stops working once it has been changed.
        assertFalse(passwordWorks("dev@example.com", "Secret123"))
    }

    @Test
    fun editTheProfileWithTheOtpOfTheNewPhone() {
        val profile = profile("lata@example.com", "9800000007")
        profile.type(R.id.etLastName, "Iyer")
        profile.type(R.id.etMobileNumber, "9800000017")
        // Changing the phone number first requires an OTP sent to the new number.
        profile.tap(R.id.btnContinue)
        val otp = profile.on("EditProfileOTPFragment")
        otp.smsConsent("Your code is ${StartRun.server.lastOtp("9800000017")}")
        otp.until { it.findViewById<TextView>(R.id.otpView).text.isNotEmpty() }
        otp.tap(R.id.btnSubmit)
        // After submitting, the screen goes back to the account page, and the server holds both
        // changes.
        otp.on("AccountFragment")
        val user = call("GET", "users/current").second
        assertTrue(user, user.contains("\"lastName\":\"Iyer\"") && user.contains("\"mobilePhone\":\"9800000017\""))
    }

    @Test
    fun deleteTheAccountFromTheProfile() {
        val profile = profile("sam@example.com", "9800000008")
        profile.tap(R.id.cardDeleteAccount)
        val delete = profile.on("DeleteAccountFragment")
        // The delete step asks for confirmation in a dialog, and its positive button is pressed
        // next.
        delete.tap(R.id.confirmOtpButton)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After deletion the app shows sign-up, the old token is refused and the password no
        // longer signs in.
        delete.on("SignUpFragment")
        assertEquals(401, call("GET", "users/current").first)
        assertFalse(passwordWorks("sam@example.com", "Secret123"))
    }

    @Test
    fun sendFeedbackOnlyWithAMessage() {
        val account = account("gita@example.com", "9800000009")
        account.tap(R.id.txtFeedback)
        val feedback = account.on("FeedBackFragment")
        feedback.type(R.id.etSubject, "Delivery")
        // The button stays disabled while only the subject is filled in.
        assertFalse(feedback.findViewById<View>(R.id.btnFeedback).isEnabled)
        feedback.type(R.id.etMessage, "Fresh fruit, quick delivery")
        feedback.tap(R.id.btnFeedback)
        feedback.until { texts(it).contains("Feedback submitted successfully") }.on("AccountFragment")
        // The server's last feedback record carries the registered name and the phone with the +91
        // prefix.
        assertEquals(listOf("Asha Rao", "+919800000009"), StartRun.server.feedback().last().let { listOf(it["name"], it["mobileNumber"]) })
    }

    @Test
    fun theLoyaltyPageShowsThePointsBalance() {
        val account = account("hari@example.com", "9800000010")
        // The loyalty section follows the user's details, fetched on the first visit: it shows on the next.
        account.tap(R.id.txtFeedback)
        account.on("FeedBackFragment").tap(R.id.backArrow)
        account.on("AccountFragment").tap(R.id.imgHappiness)
        // Waits until the WebView has been given a URL; Robolectric does not fetch it.
        val page = account.on("HappinessFragment").until { shadowOf(it.findViewById<WebView>(R.id.webView)).lastLoadedUrl != null }
        val url = shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The page is fetched directly to read the text the loyalty URL serves.
        val body = http.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString()).body()
        assertTrue(body, body.contains("Asha Rao, your balance is 200 points"))
    }

    @Test
    @Config(shadows = [ShadowLocationServices::class], instrumentedPackages = ["com.google.android.gms.location"])
    fun theStoreLocatorListsTheStoresAndOpensTheWayToOne() {
        // Granted up front so the locator reads a location without a permission prompt.
        shadowOf(app as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val account = signedIn("uma@example.com", "9800000011").open(R.id.accountFragment).on("AccountFragment")
        account.tap(R.id.imgOurStores)
        val stores = account.on("StoreLocatorFragment").until { it.findViewById<RecyclerView>(R.id.rvContent).adapter?.itemCount == 3 }
        // The distance text comes from the shadow's fix and the first store's position.
        assertTrue(texts(stores).containsAll(listOf("Edappally Hypermarket", "0.8 km")))
        // A tap on a store before the map is ready (it never is here) leaves the screen as it is.
        val list = stores.findViewById<RecyclerView>(R.id.rvContent)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up event 5 pixels inside the first row make a real touch tap through
            // the list, not a performClick.
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, list.getChildAt(0).left + 5f, list.getChildAt(0).top + 5f, 0))
        stores.on("StoreLocatorFragment")
        list.getChildAt(0).findViewById<View>(R.id.tvNavigation).performClick()
        val way = shadowOf(stores).nextStartedActivity
        // The navigation intent carries the store's coordinates and its name in brackets.
        assertEquals("google.navigation:q=10.0271,76.308(Edappally Hypermarket)", way.data.toString())
    }
}

/** The device's Play services location, which Robolectric has not: a fix in Kochi, and location settings that are on. */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        /**
         * A dynamic proxy for interface T; every method returns answer(method name), whatever its
         * arguments.
         */
        private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

        @Implementation
        @JvmStatic
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = answering {
            // Only getLastLocation yields a Location; every other method gets a completed Task
            // whose result is null.
            Tasks.forResult(if (it == "getLastLocation") Location("gps").apply { latitude = 10.02; longitude = 76.31 } else null)
        }

        @Implementation
        @JvmStatic
        fun getSettingsClient(activity: Activity): SettingsClient = answering { Tasks.forResult(null) }
    }
}
