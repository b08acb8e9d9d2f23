/*
 * When applied to a JsonBuilder, turns on lenient parsing and skips keys that no target class
 * declares.
 */
package com.app.lulu.injection

import kotlinx.serialization.json.JsonBuilder

internal object RetrofitJsonConfig: (JsonBuilder) -> Unit {
    override fun invoke(json: JsonBuilder) {
        json.run {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }
}
