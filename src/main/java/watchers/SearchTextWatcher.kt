/*
 * Copies an edit field's text into a StateFlow after each edit, so collectors see only the latest
 * text.
 */
package watchers

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.MutableStateFlow

/** Publishes the search field's text as it changes. */
class SearchTextWatcher(private val text: MutableStateFlow<String>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        // A null Editable becomes an empty string, and StateFlow ignores a value equal to the
        // current one.
        text.value = s?.toString().orEmpty()
    }
}
