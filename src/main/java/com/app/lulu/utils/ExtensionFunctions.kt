/*
 * Gathers small UI helpers: snackbars, keyboard show and hide, dp and density conversion,
 * currency, date and number text, and navigation that only runs from the current fragment. Many
 * helpers come in pairs, a top-level function and an extension with a @JvmName that forwards to
 * it. IME tracking shares one Ref.BooleanRef between observeImeVisibility and InsetsListener, so
 * after an initial report the callback hears only changes.
 */
package com.app.lulu.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.net.UrlQuerySanitizer
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lulu.`in`.R
import databinding.LayoutSnackbarInfoBinding
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import snackbar.CustomSnackbar
import snackbar.findSuitableParent
import listeners.ClickActionListener
import common.SlideInterpolator

fun View.setOnClickAction(listener: (View) -> Unit) {
    this.setOnClickListener(ClickActionListener(listener))
}

fun showNoInternetSnackbar(view: View) {
    view.showSnackbar("No Internet connection")
}

/**
 * Both forms compile to a static method taking a View, so they would clash on the JVM without the
 * JvmName; the other renamed pairs below clash the same way.
 */
@JvmName("showNoInternetSnackbarOn")
fun View.showNoInternetSnackbar() = showNoInternetSnackbar(this)

fun slideButtonLeft(button: MaterialButton) {
    val slideInterpolator = SlideInterpolator()
    // xBy is relative to the current x, so each call moves the button another 100 px left.
    button.animate().xBy(-100f).setInterpolator(slideInterpolator).setDuration(300).start()
}

fun View.showSnackbar(message: String) {
    CustomSnackbar.make(this, message).show()
}

fun scaleByDensity( size: Float, context: Context): Float {
    val metrics = context.resources.displayMetrics
    // densityDpi / 160 is the dp scale: at 480 dpi, 10f becomes 30f.
    return metrics.densityDpi / 160f * size
}


fun isNumeric(str: String?): Boolean {
    if (str != null) {
        // all {} is true for "", so the isNotEmpty check is what rejects it; signs and decimal
        // points make "-1" and "1.5" false.
        val allMatch = str.all { it.isDigit() }
        if (allMatch && str.isNotEmpty()) {
            return true
        }
    }
    return false
}

@JvmName("isNumericText")
fun String?.isNumeric() = isNumeric(this)

fun getSortParam(url: String): String {
    val sanitizer = UrlQuerySanitizer()
    sanitizer.setAllowUnregisteredParamaters(true)
    sanitizer.parseUrl(url)
    return sanitizer.getValue("sort") ?: ""
}

fun String.sanitizeText(): String {
    // Keeps the text after the last colon, or all of it when there is none, and turns each char
    // other than ASCII letters, digits and space into a space: "id:b-c" gives "b c".
    return this.split(":").last().replace(Regex("[^A-Za-z0-9 ]"), " ")
}

fun showInfoSnackbar(view: View, message: String) {
    // The content is inflated with the found parent for its layout params but not attached; the
    // parent!! below throws if no parent was found.
    val parent = view.findSuitableParent()
    val binding: LayoutSnackbarInfoBinding =
        LayoutSnackbarInfoBinding.inflate(
            LayoutInflater.from(view.context),
            parent,
            false
        )

    val content = binding.root
    binding.message.text = message

    val snackbar = CustomSnackbar(
        parent!!,
        content,
        CustomSnackbar.Callback(content)
    )

    val backgroundColor = ContextCompat.getColor(snackbar.context, android.R.color.transparent)
    snackbar.view.setBackgroundColor(
        backgroundColor
    )

    snackbar.duration = BaseTransientBottomBar.LENGTH_LONG
    val textLayoutParams: ViewGroup.LayoutParams? = content.layoutParams
    if (textLayoutParams is FrameLayout.LayoutParams) {
        textLayoutParams.gravity =
            Gravity.CENTER
    }

    snackbar.view.translationY = -64f

    snackbar.show()
}

@JvmName("showInfoSnackbarOn")
fun View.showInfoSnackbar(message: String?) = showInfoSnackbar(this, message.orEmpty())

fun Double?.formatCurrency(): String {
    val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
    format.maximumFractionDigits = 2
    format.minimumFractionDigits = 2
    // The locale decides symbol position and separators while the currency stays INR with exactly
    // two decimals, so 1234.5 prints with ".50"; null prints as zero.
    format.currency = Currency.getInstance("INR")
    return format.format(this ?: 0.0)
}

@JvmName("formatCurrencyOf")
fun formatCurrency(value: Double?) = value.formatCurrency()

// An order's time, such as 2024-05-01T10:15:00+0530, as its day: 01 May 2024 ("" when it can't be read).
fun String.formatDate(): String = try {
    // LocalDateTime drops the parsed offset, so the day is the one written in the string, not
    // converted to the device's zone.
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).format(DateTimeFormatter.ofPattern("dd MMM yyyy"))
} catch (e: Exception) {
    ""
}

fun parseDiscount(discountValue: String): Int {

    // Parses as a Double and rounds ties up, so "12.5" gives 13; non-numeric text throws
    // NumberFormatException.
    return discountValue.toDouble().roundToInt()
}

fun getFourteenDpPx(context: Context): Int {
    // Truncated, not rounded: at density 2.625, 14 dp is 36.75, so 36 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        14f, context.resources.displayMetrics
    ).toInt()
}

@JvmName("observeImeVisibilityOf")
fun View.observeImeVisibility(listener: (isVisible: Boolean) -> Unit) = observeImeVisibility(this, listener)

// function to control ime visibility change
fun observeImeVisibility(view: View, listener: (isVisible: Boolean) -> Unit) {
    // Root insets are read at once only when the view is laid out with no layout pending;
    // otherwise the same setup waits for the next layout pass.
    if (ViewCompat.isLaidOut(view) && view.isLayoutRequested.not()) {
        val imeVisible = Ref.BooleanRef()
        val insetsCompat = ViewCompat.getRootWindowInsets(view)
        // insets type 8 is the IME
        imeVisible.element = insetsCompat?.isVisible(8) ?: false
        // The callback always gets one initial report; later ones come from InsetsListener
        // comparing against this same BooleanRef.
        listener(imeVisible.element)
        view.setOnApplyWindowInsetsListener(InsetsListener(view, imeVisible, listener))
    } else {
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                val imeVisible = Ref.BooleanRef()
                val insetsCompat = ViewCompat.getRootWindowInsets(view)
                imeVisible.element = insetsCompat?.isVisible(8) ?: false
                listener(imeVisible.element)
                view.setOnApplyWindowInsetsListener(InsetsListener(view, imeVisible, listener))
            }
        })
    }
}

fun dpToPx(dp: Int): Int {
    // Density comes from Resources.getSystem(), so no Context is needed; 10 dp at density 2.625 is
    // 26.25, truncated to 26 px.
    val density: Float = Resources.getSystem().displayMetrics.density
    return (dp * density).toInt()
}

@JvmName("dpToPxOf")
fun Int.dpToPx() = dpToPx(this)

val Int.dpToPx get() = dpToPx(this)

fun Fragment.navigateIfCurrent(
    directions: NavDirections,
    navOptions: FragmentNavigator.Extras? = null,
    @IdRes fragId: Int? = null
) {
    // A null or non-fragment current destination makes destination null, so nothing below
    // navigates.
    val destination = (findNavController().currentDestination as? FragmentNavigator.Destination)
    val current = destination?.className


    // && binds tighter than ||: navigate when this fragment's class is the current destination, or
    // when fragId equals its id. A call from a fragment that is no longer current, such as a
    // second tap after navigating, does nothing.
    if (current == javaClass.name || fragId != null && fragId == destination?.id) {
        if (navOptions != null) {
            // The extras go through the id-based overload, with null NavOptions, together with the
            // action's arguments.
            findNavController().navigate(directions.actionId, directions.arguments, null, navOptions)
        } else {
            findNavController().navigate(directions)
        }
    }

}

fun Fragment.hideKeyboard() {
    // viewLifecycleOwner throws when the fragment has no view, so calls before the view exists or
    // after it is destroyed do nothing.
    if (view != null) {
        viewLifecycleOwner.lifecycleScope.launch {
            val windowInsets = WindowInsetsControllerCompat(
                requireActivity().window,
                requireView()
            )
            windowInsets.hide(WindowInsetsCompat.Type.ime())
        }
    }
}

fun Fragment.showKeyboard(view: View) {
    lifecycleScope.launch {
    // Runs in the fragment's lifecycleScope, so the 50 ms wait and the request are cancelled if
    // the fragment is destroyed first.
    delay(50)
    WindowInsetsControllerCompat(
        requireActivity().window,
        view
    ).show(WindowInsetsCompat.Type.ime())
    }
}

inline fun <reified T : ViewDataBinding> AppCompatActivity.setBindingContent(layoutRes: Int): T {
    return DataBindingUtil.setContentView(this, layoutRes)
}
fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

/** A denied permission: the snackbar's action opens the app's settings through [openSettings]. */
fun View.showPermissionDeniedSnackbar(openSettings: () -> Unit) {
    Snackbar.make(this, R.string.permission_denied, Snackbar.LENGTH_LONG).setAction(R.string.settings) { openSettings() }.show()
}

fun isLayoutVisible(scrollView: NestedScrollView, layout: ConstraintLayout): Boolean {
    val scrollBounds = Rect()
    scrollView.getDrawingRect(scrollBounds)

    var topOffset = 0f
    var currentView: View = layout
    // Sums y offsets from the layout up to its first NestedScrollView ancestor, giving its top in
    // scroll content coordinates; a chain that ends without one fails on the cast.
    while (currentView !is NestedScrollView) {
        topOffset += currentView.y
        currentView = currentView.parent as View
    }

    // With the height added this tests only the bottom edge: visible bottom 900 with the layout at
    // 600 to 850 gives true, at 600 to 950 false.
    topOffset += layout.height

    return scrollBounds.bottom > topOffset
}

@JvmName("scaleFloatByDensity")
fun Float.scaleByDensity(context: Context) = scaleByDensity(this, context)

/** An expand arrow turned over while its section is open. */
fun View.setRotated(rotated: Boolean) {
    rotation = if (rotated) 180f else 0f
}

fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) = liveData.observe(owner, observer)
