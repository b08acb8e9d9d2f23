package com.app.lulu.utils

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object FlowUtils {
    /** A screen's state, empty until it is set. */
    fun createState(): MutableStateFlow<Any?> = MutableStateFlow(null)

    /** A stream of a screen's values, each handed to the collectors there at the time. */
    fun createFlow(): MutableSharedFlow<Any?> = MutableSharedFlow()
}
