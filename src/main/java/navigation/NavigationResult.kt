package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/** Hands [bundle] back under [key] to the screen that listens for it. */
fun setNavigationResult(bundle: Bundle, fragment: Fragment, key: String) = fragment.setFragmentResult(key, bundle)
