/*
 * Bundles what loading categories needs and adapts flows of stored trees into flows of success
 * resources. Both collectors wrap every value the same way; the network one differs only in type.
 */
package categories

import com.app.lulu.data.local.preference.PreferencesHandler
import com.app.lulu.data.models.categories.CategoriesModelObject.FirstSubCategoryModel
import com.hadiyarajesh.flower.Resource
import dao.ItemDao
import kotlinx.coroutines.flow.FlowCollector
import response.BannerAdapter
import java.util.function.Predicate

/**
 * Where the categories come from: the stored tree, the navigation service, and the time of the
 * last fetch, which is reused for cacheDuration milliseconds.
 */
class CategoriesSources(
    val dao: ItemDao,
    val api: CategoriesService,
    val preferences: PreferencesHandler,
    val cacheDuration: Long
)

/**
 * Hands each stored tree on as a success.
 */
open class CachedCategoriesCollector(private val collector: FlowCollector<Resource<BannerAdapter?>>) :
    FlowCollector<BannerAdapter?> {

    /**
     * Null is wrapped too, so an empty store still emits success(null) rather than nothing or an
     * error.
     */
    override suspend fun emit(value: BannerAdapter?) = collector.emit(Resource.success(value))
}

/**
 * Hands each tree stored after a fetch on as a success.
 */
class NetworkCategoriesCollector(collector: FlowCollector<Resource<BannerAdapter?>>) : CachedCategoriesCollector(collector)

/**
 * Matches second-level categories without a title, those whose node carried no link.
 */
object EmptyCategoryPredicate {
    /**
     * The test reads only title1; every other field of the model is ignored.
     */
    val predicate = Predicate<FirstSubCategoryModel> { it.title1 == null }
}
