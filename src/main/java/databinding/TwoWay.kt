/*
 * Two-way text binding between a TextView and a MutableLiveData string. With an owner, the view
 * follows every value; with a null owner, it shows the current value only once. Edits always write
 * back to the data.
 */
package databinding

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/** The two-way text binding (`@={...}`) that the data-binding compiler would generate for a layout. */
object TwoWay {
    @JvmStatic
    fun text(view: TextView, data: MutableLiveData<String>, owner: LifecycleOwner?) {
        val show = { value: String? -> if (view.text.toString() != value.orEmpty()) view.text = value }
        if (owner != null) data.observe(owner, show) else show(data.value)
        view.doAfterTextChanged { if (data.value.orEmpty() != it.toString()) data.value = it.toString() }
    }
}
