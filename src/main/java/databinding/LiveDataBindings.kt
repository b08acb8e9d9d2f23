/*
 * Recreates layout text bindings over LiveData: showText pushes each value into the view, and
 * bindText also writes the user's edits back.
 */
package databinding

import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** What a layout's two-way text binding (`@={}`) does: the field shows the value, and an edit sets it. */
fun bindText(owner: LifecycleOwner, view: TextView, value: MutableLiveData<String>) {
    showText(owner, view, value)
    // The equality checks end the loop: typing ab sets the value, and its observer then finds ab
    // already shown and sets nothing.
    view.doAfterTextChanged { if (value.value.orEmpty() != it.toString()) value.value = it.toString() }
}

/** What a layout's one-way text binding (`@{}`) does. */
fun showText(owner: LifecycleOwner, view: TextView, value: LiveData<String>) =
    value.observe(owner) { if (view.text.toString() != it.orEmpty()) view.text = it }
