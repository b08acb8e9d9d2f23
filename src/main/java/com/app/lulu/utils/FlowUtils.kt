/*
 * Factory functions for the state and event flows that screens hold, plus lifecycle-bound
 * collection that ignores nulls. The StateFlows start at null, and collectWithLifecycle filters
 * nulls out, so a collector sees nothing until a real value is set.
 */
package com.app.lulu.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.lulu.base.BaseResult
import com.app.lulu.data.models.saved_cart.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

object FlowUtils {
    /** A screen's state, empty until it is set. */
    fun createState(): MutableStateFlow<Any?> = MutableStateFlow(null)

    /** A typed state, empty until it is set. */
    fun <T> createStateFlow(): MutableStateFlow<T?> = MutableStateFlow(null)

    /** The state of a call that has not answered yet. */
    fun <T> createResultFlow() = MutableStateFlow(BaseResult.loading<T>())

    /** Where a screen's flows run: off the main thread. */
    fun createContext() = Dispatchers.IO

    /** A stream of a screen's events, delivered to the collectors present. */
    fun createFlow() = MutableSharedFlow<Any?>()

    /**
     * Has no replay and no buffer. emit suspends until every current collector takes the value,
     * and a value emitted with no collector is lost.
     */
    fun createSharedFlow() = MutableSharedFlow<String>()

    fun <T> emptyStateFlow(): MutableStateFlow<T?> = MutableStateFlow(null)

    /** The product a saved-cart screen acts on, none until one is picked. */
    fun createMutableFlow(): MutableStateFlow<Product?> = MutableStateFlow(null)

    /**
     * Qualified with the package so that it calls the top-level function; unqualified, the name
     * would resolve to this member and recurse.
     */
    fun <T> createEventFlow(): MutableSharedFlow<T> = com.app.lulu.utils.createEventFlow()

    fun create(): MutableSharedFlow<Any?> = createEventFlow()

    /** Collects the flow's values while the owner is started, skipping nulls. */
    fun <T : Any> collectWithLifecycle(flow: Flow<T?>, owner: LifecycleOwner, block: (T) -> Unit) = flow.collectWithLifecycle(owner, block)
}

fun <T : Any> Flow<T?>.collectWithLifecycle(owner: LifecycleOwner, block: (T) -> Unit) {
    // A StateFlow hands its current value to each new collection. So block runs again with the
    // latest value every time the owner returns to STARTED.
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(Lifecycle.State.STARTED) { filterNotNull().collect { block(it) } } }
}
