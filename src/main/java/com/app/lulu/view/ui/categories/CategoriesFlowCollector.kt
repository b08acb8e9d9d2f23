package com.app.lulu.view.ui.categories

import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.FlowCollector
import response.BannerAdapter

// Re-emits each result downstream and publishes the category list of a successful result to the view model.
class CategoriesFlowCollector(private val downstream: FlowCollector<Resource<BannerAdapter>>, private val model: CategoriesViewModel) : FlowCollector<Resource<BannerAdapter>> {

	override suspend fun emit(value: Resource<BannerAdapter>) {
		return downstream.emit(
			when (value.status) {
				Resource.Status.ERROR -> {
					val msg = value.message
					// Throws a NullPointerException if an error result carries no message.
					Resource(Resource.Status.ERROR, null, msg!!)
				}
				// Any data on a loading result is dropped.
				Resource.Status.LOADING -> Resource(Resource.Status.LOADING, null, null)
				Resource.Status.SUCCESS -> {
					val data = value.data
					// Runs before the downstream emit; if data or its categories is null, null is
					// passed here.
					model.categoriesData.value = data?.categories
					Resource(Resource.Status.SUCCESS, data, null)
				}
			}
		)
	}
}
