package com.app.lulu.data.remote.responses.categories

import kotlinx.serialization.Serializable

class CategoriesApi {

    /**
     * Every field defaults to null, so an entry missing any key still decodes instead of failing.
     */
    @Serializable
    data class EntryX(
        val item: ItemX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    @Serializable
    data class EntryXX(
        val item: ItemXX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )

    @Serializable
    data class EntryXXX(
        val item: ItemXXX? = null,
        val itemtype: String? = null,
        val name: String? = null,
        val uid: String? = null
    )
}
