package com.app.lulu.view.ui.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.lulu.data.models.categories.CategoriesModelObject.CategoriesModel
import com.app.lulu.utils.FlowUtils
import repository.CategoriesRepository

class CategoriesViewModel constructor(val repository: CategoriesRepository) : ViewModel() {

    val categoriesData: MutableLiveData<List<CategoriesModel>> = MutableLiveData()
    /**
     * Refers to the same object as categoriesData, so a value set through either name reaches
     * observers of both.
     */
    final val categories: MutableLiveData<List<CategoriesModel>> = categoriesData
    /**
     * Each state below has its own paired flow, so the three streams stay independent.
     */
    val statusState = FlowUtils.createFlow()
    val statusFlow = xg.j_2.D(statusState)

    val detailState = FlowUtils.createFlow()
    val detailFlow = xg.j_2.D(detailState)

    val extraState = FlowUtils.createFlow()
    val extraFlow = xg.j_2.D(extraState)

}
