package com.app.lulu.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * No replay for late collectors; one buffer slot holds an event while the collector is busy.
 */
fun <T> createEventFlow(): MutableSharedFlow<T> = MutableSharedFlow(replay = 0, extraBufferCapacity = 1)

// Delivers events to block while lifecycleOwner is active, dropping any that arrive within timeout ms of the last delivered one.
fun <T> Flow<T>.collectEventOn(
    lifecycleOwner: LifecycleOwner,
    timeout: Long = 500,
    block: (T) -> Unit
) {
    // Timeout 0 stops collecting once the owner goes inactive; reactivation restarts it with last
    // reset to 0.
    liveData<T>(EmptyCoroutineContext, 0L) {
        var last = 0L
        collect {
            if(System.currentTimeMillis() - last >= timeout) {
                emit(it)
                last = System.currentTimeMillis()
            }
        }
    }.observe(
        lifecycleOwner,
        Observer(block)
    )
}
