/*
 * Wraps a saved address with an observable selected flag for data binding.
 */
package items

import androidx.databinding.ObservableBoolean
import com.app.lulu.data.models.account.AddUpdateAddressJson.AddAddressJsonBody

/** A saved address in the list to choose from, with whether it is the one chosen. */
class SelectableAddress(val address: AddAddressJsonBody) {
    val id get() = address.id
    val selected = ObservableBoolean()
    /**
     * Builds a fresh snapshot on each read, so comparing two states compares selection alone.
     */
    val state get() = State(selected.get())

    data class State(val selected: Boolean)
}
