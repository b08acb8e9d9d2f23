/*
 * Shows a looked-up order's status on the refresh screen, or a snackbar with the error message.
 */
package q6

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.orders.OrderDetailsResponse
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.payment.RefreshFragment
import com.lulu.`in`.R

/** The refresh screen's order lookup: the order's status once found, or why it was not. */
class ResultObserver(private val fragment: RefreshFragment, private val id: Int) : Observer<BaseResult<Any?>?> {
    override fun onChanged(value: BaseResult<Any?>?) {
        // Once the fragment's view is gone, results are dropped instead of touching views.
        val view = fragment.view ?: return
        when (value?.status) {
            // Data that is not an OrderDetailsResponse leaves the text unchanged; when
            // statusDisplay is null, status is shown instead.
            BaseResult.Status.SUCCESS -> (value.data as? OrderDetailsResponse)?.let { order ->
                view.findViewById<android.widget.TextView>(R.id.txtStatus).text =
                    fragment.getString(R.string.order_status, order.code, order.statusDisplay ?: order.status)
            }
            BaseResult.Status.ERROR -> view.showInfoSnackbar(value.message)
            else -> Unit
        }
    }
}
