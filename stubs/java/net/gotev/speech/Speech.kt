// Stand-in for the net.gotev speech-to-text library, which no registry here serves: the members
// the app calls, working on the platform's SpeechRecognizer.
package net.gotev.speech

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

interface SpeechDelegate {
    fun onStartOfSpeech()
    fun onSpeechRmsChanged(value: Float)
    fun onSpeechPartialResults(results: List<String>)
    fun onSpeechResult(result: String)
}

class SpeechRecognitionNotAvailable : Exception("Speech recognition not available")

/**
 * Never thrown here; the library throws it when the recognizer refuses to start.
 */
class GoogleVoiceTypingDisabledException : Exception("Google voice typing must be enabled")

class Speech private constructor(private val context: Context) {
    private var recognizer: SpeechRecognizer? = null
    private var stopAfterInactivity = 0L

    /**
     * Only sent as a silence-length hint; the library stops listening itself after this much
     * inactivity.
     */
    fun setStopListeningAfterInactivity(millis: Long) = apply { stopAfterInactivity = millis }

    /** Listens once, telling [delegate] of the speech's start, loudness, partial texts and final text. */
    fun startListening(delegate: SpeechDelegate) {
        if (!SpeechRecognizer.isRecognitionAvailable(context)) throw SpeechRecognitionNotAvailable()
        recognizer?.destroy()
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onBeginningOfSpeech() = delegate.onStartOfSpeech()
                override fun onRmsChanged(rmsdB: Float) = delegate.onSpeechRmsChanged(rmsdB)
                override fun onPartialResults(partialResults: Bundle) = delegate.onSpeechPartialResults(texts(partialResults))
                override fun onResults(results: Bundle) = delegate.onSpeechResult(texts(results).firstOrNull().orEmpty())
                override fun onError(error: Int) = delegate.onSpeechResult("")
                override fun onReadyForSpeech(params: Bundle?) = Unit
                override fun onBufferReceived(buffer: ByteArray?) = Unit
                override fun onEndOfSpeech() = Unit
                override fun onEvent(eventType: Int, params: Bundle?) = Unit
            })
            startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
                .putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS, stopAfterInactivity))
        }
    }

    private fun texts(results: Bundle) = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).orEmpty()

    fun stopListening() {
        recognizer?.stopListening()
    }

    fun shutdown() {
        recognizer?.destroy()
        recognizer = null
        instance = null
    }

    companion object {
        private var instance: Speech? = null

        /**
         * packageName is ignored; the library passes it to the recognizer as the calling package.
         */
        fun init(context: Context, packageName: String) = Speech(context.applicationContext).also { instance = it }

        fun getInstance() = instance ?: throw IllegalStateException("Speech is not initialized: call init first")
    }
}
