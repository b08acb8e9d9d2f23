package com.app.lulu.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object FlowUtils {
    /** A screen's state, empty until it is set. */
    fun createState(): MutableStateFlow<Any?> = MutableStateFlow(null)

    /** A screen's one-off events (see createEventFlow). */
    fun <T> createFlow(): MutableSharedFlow<T> = createEventFlow()
}
