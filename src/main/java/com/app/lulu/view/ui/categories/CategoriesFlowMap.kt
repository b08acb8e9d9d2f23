/*
 * Wraps a source flow so that each collection passes its results through a new
 * CategoriesFlowCollector, which re-emits them and publishes successful categories to the view
 * model.
 */
package com.app.lulu.view.ui.categories

import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import response.BannerAdapter

class CategoriesFlowMap(private val source: Flow<Resource<BannerAdapter>>, private val model: CategoriesViewModel) : Flow<Resource<BannerAdapter>> {

	override suspend fun collect(collector: FlowCollector<Resource<BannerAdapter>>) {
		source.collect(CategoriesFlowCollector(collector, model))
	}
}
