/*
 * Result plumbing and small app-wide holders. observerA maps a BaseResult's status onto screen
 * callbacks, ToastUtil shows a short toast, and CartObject keeps cart details in memory.
 */
package com.app.lulu.view.ui.account.address

import android.content.Context
import android.widget.Toast
import com.app.lulu.base.BaseResult
import kotlinx.serialization.Serializable

/**
 * Hands one result to the screen: [inProgress] while it loads; on success [onSuccess], then
 * [successElse] unless the success was already handled; on an error, or an empty success when
 * [checkResponse] asks for data, [onFailure] with the message.
 */
fun <T> BaseResult<T>?.observerA(
    onSuccess: (T?) -> Unit = {},
    inProgress: (Boolean) -> Unit = {},
    checkResponse: Boolean = true,
    onFailure: (String?) -> Unit = {},
    forSuccessAlreadyHandled: Boolean = false,
    successElse: (T?) -> Unit = {}
) {
    when (this?.status) {
        BaseResult.Status.LOADING -> inProgress(true)
        BaseResult.Status.SUCCESS -> {
            inProgress(false)
            // Example: a SUCCESS with null data and message "x" calls inProgress(false), then
            // onFailure("x"), and skips both success callbacks. With checkResponse false, the same
            // result reaches onSuccess(null).
            if (checkResponse && data == null) onFailure(message)
            else {
                onSuccess(data)
                if (!forSuccessAlreadyHandled) successElse(data)
            }
        }
        BaseResult.Status.ERROR -> {
            inProgress(false)
            onFailure(message)
        }
        // A null result calls nothing, not even inProgress.
        null -> Unit
    }
}

/** How saving reported a title: [CustomError] when it added one of its own to the titles. */
@Serializable
enum class TitleType { CustomError }

object ToastUtil {
    fun show(context: Context, message: String?) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** The cart's details kept in memory while the app runs; dropped when an address change may make them stale. */
object CartObject {
    /**
     * These fields are private, so only this object touches them. Each remove call resets one
     * field to null and leaves the others alone.
     */
    private var cartId: String? = null
    private var cartCount: Int? = null
    private var promoCode: String? = null

    fun removeCartId() { cartId = null }
    fun removeCartCount() { cartCount = null }
    fun removePromoCode() { promoCode = null }
}
