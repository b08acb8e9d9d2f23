package com.app.lulu.data.models.account

import kotlinx.serialization.Serializable

class SaveUserPreferencesJson {
    @Serializable
    data class SaveUserPreferencesJsonBody(
        val areaCode:String?,
        val deliveryMethod:String?,
    ) {
        /**
         * Delivery method is set to HOME_DELIVERY when only an area code is given.
         */
        constructor(areaCode:String?) : this(areaCode, "HOME_DELIVERY")
    }
}
