/*
 * Adapts LiveData and StateFlow for screens: one merges several sources into a single result, the
 * other turns a state into its later changes.
 */
package helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.app.lulu.base.BaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop

/** The latest values of all [sources], once each has one, and again whenever one changes. */
fun combineLatest(vararg sources: LiveData<*>): LiveData<BaseResult<List<Any?>>?> =
    MediatorLiveData<BaseResult<List<Any?>>?>().apply {
        // distinct stops a source passed twice from being added twice, which MediatorLiveData
        // would reject.
        for (source in sources.distinct()) addSource(source) {
            // Any source still holding null blocks the result; the list keeps the order and
            // repeats of the sources as passed.
            if (sources.all { it.value != null }) value = BaseResult.success(sources.map { it.value })
        }
    }

/** The state's changes from now on, without the value it holds already. */
fun <T> StateFlow<T>.toEventFlow(): Flow<T> = drop(1)
