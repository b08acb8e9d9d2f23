/*
 * Holds the search screen's navigation types and the listeners it attaches: the search field's
 * first focus, the keyboard hidden on scroll, and the voice bottom sheet's show and cancel. Each
 * listener acts through the SearchFragment passed in, reading its dialog and binding at the moment
 * of the event.
 */
package screens

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.RecyclerView
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.showKeyboard
import com.app.lulu.view.ui.search.SearchFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lulu.`in`.R
import net.gotev.speech.Speech

/** The search screen's argument: whether it opens listening for speech. */
data class SearchFragmentArgs(val startSpeech: Boolean = false) : NavArgs {
    /**
     * A bundle without "startSpeech" gives false, so search opens without listening.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SearchFragmentArgs(bundle.getBoolean("startSpeech"))
    }
}

/** To the product's details. */
data class ProductDetailAction(val productId: String, val navigateToCartFragment: Boolean) : NavDirections {
    override val actionId = R.id.actionToProductDetails
    /**
     * A getter, so each read builds a new bundle from the current values.
     */
    override val arguments get() = bundleOf("productId" to productId, "navigateToCartFragment" to navigateToCartFragment)
}

/** Once the search field is laid out it takes the focus and the keyboard opens. */
class EditTextLayoutListener(private val fragment: SearchFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
        // Removed first, so focus and the keyboard come only on the first layout pass and not on
        // every later resize.
        v.removeOnLayoutChangeListener(this)
        v.requestFocus()
        fragment.showKeyboard(v)
    }
}

/** Scrolling the results puts the keyboard away. */
class SearchScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a drag by the user hides it, while a programmatic scroll goes straight to settling
        // and leaves the keyboard up.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) fragment.hideKeyboard()
    }
}

/** The voice sheet opens fully. */
class VoiceSheetShowListener(private val fragment: SearchFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // Nothing happens when the fragment has no dialog, and otherwise the sheet skips its
        // collapsed peek height.
        fragment.bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/** Closing the voice sheet stops listening. */
class VoiceSheetCancelListener(private val fragment: SearchFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        // Listening runs on the shared Speech instance rather than on the sheet, so it is stopped
        // here.
        Speech.getInstance().stopListening()
        // The wave view is reset through recreate, and when there is no binding nothing is called.
        fragment.bottomSheetBinding?.waveView?.recreate()
    }
}
