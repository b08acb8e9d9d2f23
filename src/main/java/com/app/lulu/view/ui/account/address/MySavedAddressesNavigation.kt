/*
 * Hand-written navigation argument and direction for the saved-addresses screen. They use the
 * Bundle keys "requiredAddress", "addressId" and "address".
 */
package com.app.lulu.view.ui.account.address

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody
import com.lulu.`in`.R
import navigation.NavAction

/** The saved addresses' argument: which address a caller asks to be picked, if any. */
data class MySavedAddressesFragmentArgs(val requiredAddress: String? = null) : NavArgs {
    companion object {
        /**
         * A bundle without the key gives a null requiredAddress.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle) = MySavedAddressesFragmentArgs(bundle.getString("requiredAddress"))
    }
}

/**
 * bundleOf accepts nulls, so adding a new address passes both keys as null. A non-null address
 * must be a type a Bundle can hold, or bundleOf throws.
 */
object MySavedAddressesFragmentDirections {
    /** On to the add/edit screen: a new address, or [address] to edit. */
    fun actionMySavedAddressesFragmentToAddAddressFragment(addressId: String? = null, address: AddAddressJsonBody? = null) =
        NavAction(R.id.actionMySavedAddressesFragmentToAddAddressFragment, bundleOf("addressId" to addressId, "address" to address))
}
