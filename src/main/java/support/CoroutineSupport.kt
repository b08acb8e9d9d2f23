/*
 * Applies one shared coroutine context to flows, IO until initialize replaces it.
 */
package support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Runs the flows that a screen prepares on the context it was initialised with. */
object CoroutineSupport {
    private var context: CoroutineContext = Dispatchers.IO

    /**
     * Changes the context for every later prepareFlow call, while flows prepared earlier keep
     * their old one.
     */
    fun initialize(context: CoroutineContext) {
        this.context = context
    }

    /**
     * flowOn moves only the upstream, so collection stays on the collector's own context.
     */
    fun <T> prepareFlow(flow: Flow<T>) = flow.flowOn(context)
}
