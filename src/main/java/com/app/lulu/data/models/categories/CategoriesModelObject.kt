/*
 * Models a serializable three-level category tree in which each category holds first-level
 * subcategories, and each of those holds second-level ones. The underscore fields hold UI state
 * and are constructor properties, so they take part in serialization and equality.
 */
package com.app.lulu.data.models.categories

import androidx.databinding.BaseObservable
import kotlinx.serialization.Serializable

object CategoriesModelObject {

    @Serializable
    data class CategoriesModel(
        val id: Int,
        val img0: String? = null,
        val code: String? = null,
        val title0: String? = null,
        val offer0: String? = null,
        val firstSubCategories: MutableList<FirstSubCategoryModel>? = null,

        var _expanded: Boolean = false
    ) : BaseObservable() {
        /**
         * Delegates to _expanded, so reads and writes share one field, and no change notification
         * is sent.
         */
        var expanded by ::_expanded
    }

    @Serializable
    data class FirstSubCategoryModel(
        val id: Int,
        val img1: String? = null,
        val query: String? = null,
        val title1: String? = null,
        val secondSubCategoryModels: List<SecondSubCategoriesModel>? = null,

        var _expanded: Boolean = false,

        var _lastItem: Boolean = false
    ) : BaseObservable() {
        var expanded by ::_expanded
    }

    @Serializable
    data class SecondSubCategoriesModel(
        val id: String,
        val title2: String? = null,

        var _lastItem: Boolean = false
    ) : BaseObservable()
}
