package com.app.lulu.utils

import kotlinx.coroutines.flow.MutableStateFlow

object FlowUtils {
    /** A screen's state, empty until it is set. */
    fun createState(): MutableStateFlow<Any?> = MutableStateFlow(null)

    /** A typed state, empty until it is set. */
    fun <T> createStateFlow(): MutableStateFlow<T?> = MutableStateFlow(null)
}
