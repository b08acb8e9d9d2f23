/*
 * Exposes the category tree as a cold flow of resources, driven by a network-bound resource over
 * the given sources.
 */
package repository

import categories.CategoriesSources
import com.app.lulu.data.repository.FetchCategoriesNetworkBoundResource
import com.hadiyarajesh.flower.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import response.BannerAdapter

/**
 * The category tree: loading, then the stored tree or a fresh one from the navigation service.
 */
class CategoriesRepository(private val sources: CategoriesSources) {

    /**
     * Each collection builds a new network-bound resource and runs it against this flow's
     * collector. Nothing runs until the flow is collected, and every collector gets its own run.
     */
    fun fetchCategories(): Flow<Resource<BannerAdapter?>> = flow { FetchCategoriesNetworkBoundResource(sources)(this) }
}
