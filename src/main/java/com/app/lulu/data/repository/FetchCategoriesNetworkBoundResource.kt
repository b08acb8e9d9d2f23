/*
 * Supplies category data as a stream of loading, success or error resources, choosing between a
 * cached copy and a fresh network fetch. The invoke operator first emits a loading state and takes
 * one snapshot from the DAO. If that snapshot exists and the stored fetch time is within the cache
 * duration, it streams the DAO through a cached collector. Otherwise it calls the navigation API,
 * maps the navigation nodes into category models, and stores them with a new timestamp before
 * streaming the DAO. On an API error, it streams DAO values wrapped as error resources.
 */
package com.app.lulu.data.repository

import com.app.lulu.data.models.categories.CategoriesModelObject
import com.hadiyarajesh.flower.Resource
import response.BannerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.firstOrNull
import categories.CachedCategoriesCollector
import categories.CategoriesSources
import categories.EmptyCategoryPredicate
import categories.NetworkCategoriesCollector
import network.ApiErrorResponse
import network.ApiResponse
import network.ApiSuccessResponse

class FetchCategoriesNetworkBoundResource(private val sources: CategoriesSources) {
    private class FetchCategoriesErrorFlow(private val upstream: Flow<BannerAdapter?>, val response: ApiResponse<*>) :
        Flow<Resource<BannerAdapter>> {
        /**
         * Each value from the DAO flow is forwarded through a collector that turns it into an
         * error resource.
         */
        override suspend fun collect(collector: FlowCollector<Resource<BannerAdapter>>) = upstream.collect(FetchCategoriesErrorCollector(collector, this))
        
        private class FetchCategoriesErrorCollector(private val downstream: FlowCollector<Resource<BannerAdapter>>, private val errorFlow: FetchCategoriesErrorFlow) :
            FlowCollector<BannerAdapter?> {
            // The cast holds because this flow is only built in the ApiErrorResponse branch of
            // invoke.
            override suspend fun emit(value: BannerAdapter?) = downstream.emit(Resource.error((errorFlow.response as ApiErrorResponse).message, value))
        }
    }
    
    suspend operator fun invoke(collector: FlowCollector<Resource<BannerAdapter?>>) {
        collector.emit(Resource.loading(null))
        // firstOrNull reads a single snapshot, giving null when the flow is empty or its first
        // value is null.
        val cached = sources.dao.observeCategories().firstOrNull()
        // Cached categories are used while they exist and are not older than the cache duration
        if (cached != null && System.currentTimeMillis() - sources.preferences.getCategoryTime() <= sources.cacheDuration) sources.dao.observeCategories().collect(CachedCategoriesCollector(collector)) else {
            // The stale or null snapshot rides along with the second loading state.
            collector.emit(Resource.loading(cached))
            // The API path, site, component and field level are fixed, so every call requests the
            // same navigation tree.
            sources.api.fetchNavigation("lulucommercewebservices/v2", "lulu-in", "LuluCategoryNavComponent", "FULL").collect { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        // When the body is null, nothing is stored and the timestamp stays
                        // unchanged, but the DAO is still observed below.
                        response.data?.run {
                            // Each top-level node's list index becomes its model id.
                            val categories: MutableList<CategoriesModelObject.CategoriesModel>? = this.luluNavigationNodes?.mapIndexed { index, firstCategory ->
                                val url = firstCategory.entries?.getOrNull(0)?.item?.url?.split("/c/", "?q=", "&")
                                // The code is the second URL part; for example,
                                // "/Food/c/HY001?q=%3Arelevance&x" splits into "/Food", "HY001",
                                // "%3Arelevance" and "x", giving the code "HY001".
                                CategoriesModelObject.CategoriesModel(index,
                                    img0 = firstCategory.imageUrl?.let { "https://www.shop.example/$it" },
                                    title0 = firstCategory.entries?.getOrNull(0)?.item?.linkName,
                                    code = url?.getOrNull(1),
                                    firstSubCategories = firstCategory.children?.mapIndexed { firstCategoryId, secondCategory ->
                                        CategoriesModelObject.FirstSubCategoryModel(id = firstCategoryId,
                                            title1 = if (secondCategory.entries.isNullOrEmpty()) null else secondCategory.entries?.getOrNull(0)?.item?.linkName ?: secondCategory.title,
                                            img1 = secondCategory.imageUrl?.let { "https://www.shop.example/$it" },
                                            query = if (secondCategory.children.isNullOrEmpty()) {
                                                // A leaf subcategory gets a search query built from
                                                // its own URL. With the example URL, "%3A" is
                                                // replaced by ":", which gives
                                                // ":relevance:category:HY001".
                                                val queryParts = secondCategory.entries?.getOrNull(0)?.item?.url?.split("/c/", "?q=", "&")
                                                val categoryCode = queryParts?.getOrNull(1)
                                                // Without a third URL part the query sorts by discount
                                                if (queryParts?.getOrNull(2).isNullOrEmpty()) ":discount-desc:category:$categoryCode"
                                                else "${queryParts?.getOrNull(2)?.replace("%3A", ":")}:category:$categoryCode"
                                            } else null,
                                            secondSubCategoryModels = secondCategory.children?.mapIndexed { thirdCategoryId, thirdCategory ->
                                                CategoriesModelObject.SecondSubCategoriesModel(id = thirdCategory.entries?.getOrNull(0)?.item?.categoryCode ?: thirdCategoryId.toString(),
                                                    title2 = thirdCategory.entries?.getOrNull(0)?.item?.linkName)
                                            } as MutableList<CategoriesModelObject.SecondSubCategoriesModel>?)
                                    } as MutableList<CategoriesModelObject.FirstSubCategoryModel>?)
                            }?.toMutableList()
                            val adapter = BannerAdapter(categories)
                            // Subcategories matching the empty-category predicate are removed
                            // after the adapter is built and before it is saved.
                            categories?.forEach {
                                it.firstSubCategories?.removeIf(EmptyCategoryPredicate.predicate)
                            }
                            sources.dao.insertCategories(category = adapter)
                            // The timestamp is written after the insert; the freshness check
                            // compares against this value on later calls.
                            sources.preferences.setCategoryTime(System.currentTimeMillis())
                        }
                        // This collect suspends for as long as the DAO flow keeps emitting.
                        sources.dao.observeCategories().collect(NetworkCategoriesCollector(collector))
                    }
                    
                    is ApiErrorResponse ->
                        FetchCategoriesErrorFlow(sources.dao.observeCategories(), response).collect(collector)
                    else -> {}
                }
                
            }
        }
    }
}
