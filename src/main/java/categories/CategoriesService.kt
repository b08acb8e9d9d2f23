/*
 * Retrofit declaration of the single navigation call, which returns a Flow instead of suspending.
 */
package categories

import com.app.lulu.data.remote.responses.categories.CategoriesApi
import kotlinx.coroutines.flow.Flow
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The CMS component that holds the category navigation tree.
 */
interface CategoriesService {

    /**
     * componentId names the CMS component to fetch; the Flow<ApiResponse> result needs a matching
     * call adapter registered with Retrofit.
     */
    @GET("{base_url}/{distinct_site}/cms/components/{componentId}")
    fun fetchNavigation(
        @Path("base_url", encoded = true) base_url: String, @Path("distinct_site") distinct_site: String,
        @Path("componentId") componentId: String, @Query("fields") fields: String
    ): Flow<ApiResponse<CategoriesApi.CategoriesApiResponse>>
}
