/*
 * Base fragment on the Hilt-generated Hilt_BaseFragment, passing the layout id through, with a
 * short-toast helper.
 */
package base

import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/** The base of the app's screens: Hilt injects each of them and gives their ViewModels. */
@AndroidEntryPoint(Fragment::class)
abstract class BaseFragment(@LayoutRes contentLayoutId: Int) : Hilt_BaseFragment(contentLayoutId) {
    /**
     * requireContext throws when the fragment is not attached.
     */
    fun makeToast(message: String) = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    /**
     * Another name for makeToast.
     */
    fun showToast(message: String) = makeToast(message)
}
