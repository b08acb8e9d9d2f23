package com.app.lulu.utils

import com.app.lulu.base.BaseResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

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

    fun createSharedFlow() = MutableSharedFlow<String>()
}
