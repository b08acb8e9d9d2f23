package accountui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** To the saved addresses. */
class AddressDirections : NavDirections by ActionOnlyNavDirections(R.id.actionAddresses)
