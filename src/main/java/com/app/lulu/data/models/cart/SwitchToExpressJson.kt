/*
 * Request body listing product codes with quantities; the list and every entry field may be null.
 */
package com.app.lulu.data.models.cart

import kotlinx.serialization.Serializable

object SwitchToExpressJson {
    @Serializable
    data class SwitchToExpressJsonBody(
        val entries: List<Entry>?

    )

    @Serializable
    data class Entry(
       val productCode:String?,
        val quantity:Int?
    )
}
