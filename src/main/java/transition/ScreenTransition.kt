package transition

import com.google.android.material.transition.MaterialFadeThrough
import com.google.android.material.transition.MaterialSharedAxis

/** A screen's enter and exit transition: a fade through. */
fun ScreenTransition() = MaterialFadeThrough()

/** A screen's transition along an axis (0 is X), forward or back. */
fun ScreenTransition(axis: Int, forward: Boolean) = MaterialSharedAxis(axis, forward)
