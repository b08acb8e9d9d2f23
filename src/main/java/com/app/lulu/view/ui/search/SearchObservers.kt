/*
 * Two observers for the search screen, each acting only for its own kind and ignoring every other
 * value.
 */
package com.app.lulu.view.ui.search

import androidx.lifecycle.Observer
import com.app.lulu.base.BaseResult
import com.app.lulu.utils.showInfoSnackbar

/** The results (kind 2) listed, categories first; an error or no result empties the list. */
internal class SearchResultObserver(private val fragment: SearchFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Ignores any kind but 2 and any value that is not a BaseResult; data that is not a list
        // clears the results.
        if (kind == 2 && value is BaseResult<*>) fragment.searchResultAdapter.submitList((value.data as? List<*>).orEmpty())
    }
}

/** An error of the search (kind 3) is told to the user. */
internal class SearchObserver(private val fragment: SearchFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Does nothing once the fragment has no view.
        if (kind == 3) fragment.view?.showInfoSnackbar(value?.toString())
    }
}
