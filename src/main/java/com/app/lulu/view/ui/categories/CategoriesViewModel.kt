/*
 * Holds the category list as LiveData and exposes three shared flows, each a read-only view of its
 * own mutable source. Each fetchCategories call builds a new mapped flow and LiveData over the
 * repository's results.
 */
package com.app.lulu.view.ui.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.app.lulu.utils.FlowUtils
import com.hadiyarajesh.flower.Resource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asSharedFlow
import repository.CategoriesRepository
import response.BannerAdapter

@HiltViewModel
class CategoriesViewModel @Inject constructor(val repository: CategoriesRepository) : ViewModel() {

    val categoriesData: MutableLiveData<List<CategoriesModel>> = MutableLiveData()
    /**
     * categories is the same LiveData object as categoriesData, so writes through either name
     * reach the same observers.
     */
    final val categories: MutableLiveData<List<CategoriesModel>> = categoriesData
    /**
     * Emissions go into each state field, and the matching flow is the read-only view handed to
     * collectors.
     */
    val statusState = FlowUtils.createFlow()
    val statusFlow = statusState.asSharedFlow()

    val detailState = FlowUtils.createFlow()
    val detailFlow = detailState.asSharedFlow()

    val extraState = FlowUtils.createFlow()
    val extraFlow = extraState.asSharedFlow()

    /** The category tree, loading first; each result also publishes its categories to categoriesData. */
    @Suppress("UNCHECKED_CAST")
    fun fetchCategories() = CategoriesFlowMap(repository.fetchCategories() as Flow<Resource<BannerAdapter>>, this).asLiveData()
}
