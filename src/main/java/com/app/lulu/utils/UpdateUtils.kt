/*
 * Defines a kotlinx-serializable data model, nested in an otherwise empty class, that carries
 * remote in-app update settings.
 */
package com.app.lulu.utils

import kotlinx.serialization.Serializable

class UpdateUtils {
    @Serializable
    data class RemoteAppUpdateModel(
        val isInAppUpdateEnabled: Boolean,
        val appUpdateType: Int,
        val latestVersionCode: Int
    )
}
