package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/** A move along the action [actionId] of the graph, with its [arguments]. */
data class NavAction(@IdRes override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections
