/*
 * Handles the keyboard action of the search field. The trimmed text is saved through the view
 * model, the keyboard is hidden, and the product list for that text opens.
 */
package com.app.lulu.view.ui.orders

import android.view.KeyEvent
import android.widget.TextView
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.view.ui.search.SearchFragment
import com.app.lulu.view.ui.search.SearchFragmentDirections

/**
 * The keyboard's search action on the search field ([kind] 1): a blank text is refused; any other
 * is kept among the recent searches and its product list opens.
 */
class EditorActionListener(private val fragment: SearchFragment, private val kind: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val text = v.text?.toString()?.trim().orEmpty()
        // Returns true even when the action is ignored, so the event is consumed either way.
        if (kind != 1 || text.isEmpty()) return true
        fragment.hideKeyboard()
        fragment.viewModel.search(text)
        // The first argument appends ":relevance" to the text, so milk gives "milk:relevance"; the
        // second is the plain text.
        fragment.navigateIfCurrent(SearchFragmentDirections.actionToCategory("$text:relevance", text))
        return true
    }
}
