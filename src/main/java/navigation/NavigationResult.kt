package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Hands [result] under [key] to the screen below, which listens on the same fragment manager. */
fun setNavigationResult(result: Bundle, fragment: Fragment, key: String) =
    fragment.parentFragmentManager.setFragmentResult(key, result)
