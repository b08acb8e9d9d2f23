/*
 * Routes a permission request's granted flag to the search screen.
 */
package callbacks

import androidx.activity.result.ActivityResultCallback
import com.app.lulu.view.ui.search.SearchFragment
import com.lulu.`in`.R

/** The search screen's permission answers: the camera (25) opens the scanner, the microphone (17) voice search. */
class BarcodeResultCallback(private val permission: Int, private val fragment: SearchFragment) : ActivityResultCallback<Boolean> {
    /**
     * Any code other than 25 takes the microphone branches, so a grant starts speech input and a
     * refusal shows the audio message.
     */
    override fun onActivityResult(result: Boolean) = when {
        permission == 25 && result -> fragment.navigateToBarCode()
        permission == 25 -> fragment.showToast(fragment.getString(R.string.camera_permission_message))
        result -> fragment.startSpeechToText()
        else -> fragment.showToast(fragment.getString(R.string.audio_permission_message))
    }
}
