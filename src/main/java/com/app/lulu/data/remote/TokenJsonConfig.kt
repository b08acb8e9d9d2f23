/*
 * Supplies the Json builder setting used to decode token replies, so unknown keys are skipped
 * instead of failing.
 */
package com.app.lulu.data.remote

import kotlinx.serialization.json.JsonBuilder

internal object TokenJsonConfig :
    (JsonBuilder) -> Unit {
    /**
     * Each call only sets ignoreUnknownKeys on the argument and keeps no state.
     */
    override fun invoke(p1: JsonBuilder) {
        p1.ignoreUnknownKeys = true
    }
}
