package com.app.lulu.data.repository

import kotlinx.serialization.json.Json

/**
 * Decodes this JSON text; throws when it does not match T.
 */
inline fun <reified T> String.fromJson(): T = Json.decodeFromString(this)
