/*
 * Two Observers that the categories screen attaches to several LiveData streams. An integer kind
 * tells each one which stream it watches. The same class serves every stream and ignores values
 * from kinds it does not act on.
 */
package com.app.lulu.view.ui.categories

import androidx.lifecycle.Observer
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.hadiyarajesh.flower.Resource

/** The category list (kind 2) shown in the tree; the screen's detail and extra streams (0, 1) carry nothing to show. */
internal class CategoriesStateObserver(private val fragment: CategoriesFragment, private val kind: Int) : Observer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        // The unchecked cast trusts the kind-2 stream to carry a list of CategoriesModel. A null
        // value clears the list.
        if (kind == 2) fragment.categoriesItemsAdapter.submitList(value as List<CategoriesModel>?)
    }
}

/** A failed fetch of the tree (kind 1) is told to the user; loading and success show through the list. */
internal class CategoriesResourceObserver(private val fragment: CategoriesFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Only ERROR resources of kind 1 are shown; a null message shows an empty toast.
        if (kind == 1 && value is Resource<*> && value.status == Resource.Status.ERROR) fragment.showToast(value.message.orEmpty())
    }
}
