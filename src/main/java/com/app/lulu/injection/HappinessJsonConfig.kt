/*
 * When applied to a JsonBuilder, turns on lenient parsing and skips unknown keys.
 */
package com.app.lulu.injection

import kotlinx.serialization.json.JsonBuilder

internal object HappinessJsonConfig: (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.isLenient = true
        json.ignoreUnknownKeys = true
    }
}
