/*
 * Observers for the saved-addresses screen's results. The list fetch, saves and deletes only
 * report errors, while an update also scrolls the list back up. fetchSavedAddressesBlock handles
 * the success side of the list fetch, filling the selection adapter.
 */
package com.app.lulu.view.ui.account.address

import adapters.SelectAddressAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.lulu.base.BaseResult
import com.app.lulu.data.remote.responses.account.AddressListApi.AddressListApiResponse
import com.app.lulu.utils.showInfoSnackbar
import items.SelectableAddress
import kotlinx.coroutines.launch

/** The saved addresses fetched for the list (which the list's binding shows): an error is reported. */
class SavedAddressesObserver(
    private val kind: Int,
    private val fragment: MySavedAddressesFragment,
    private val showLoading: Boolean
) : Observer<BaseResult<AddressListApiResponse>?> {
    override fun onChanged(value: BaseResult<AddressListApiResponse>?) {
        // A null value, loading or success is ignored. Only an error reaches the view, and only
        // while the fragment still has one.
        if (value?.status == BaseResult.Status.ERROR) fragment.view?.showInfoSnackbar(value.message)
    }
}

/** An address saved ([kind] 0) or deleted (1): an error is reported. */
class AddressStateObserver(private val fragment: MySavedAddressesFragment, private val kind: Int) : Observer<BaseResult<*>?> {
    override fun onChanged(value: BaseResult<*>?) {
        if (value?.status == BaseResult.Status.ERROR) fragment.view?.showInfoSnackbar(value.message)
    }
}

/** An address updated: the list goes back to its top, where the default address is. */
class UpdateStateObserver(private val fragment: MySavedAddressesFragment, private val kind: Int) : Observer<BaseResult<*>?> {
    override fun onChanged(value: BaseResult<*>?) {
        when (value?.status) {
            // The scroll runs in the view's lifecycle scope, so it is cancelled if the view is
            // destroyed during the delay.
            BaseResult.Status.SUCCESS -> fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.scrollToTopAfterDelay() }
            BaseResult.Status.ERROR -> fragment.view?.showInfoSnackbar(value.message)
            else -> Unit
        }
    }
}

/** Puts the fetched addresses in the list to choose from, none chosen yet. */
internal fun BaseResult<AddressListApiResponse>?.fetchSavedAddressesBlock(adapter: SelectAddressAdapter) {
    // A null body or address list submits an empty list, which clears the rows. Loading and error
    // leave the current rows alone.
    if (this?.status == BaseResult.Status.SUCCESS) adapter.submitList(data?.addresses.orEmpty().map { SelectableAddress(it) })
}
