/*
 * Runs a search screen: text typed in the search field goes into a StateFlow, waits 500 ms for
 * typing to pause, and then asks the view model for results, which a RecyclerView shows. Voice
 * input opens a bottom sheet with a wave view and uses the Speech library to listen, then puts the
 * recognised text into the same field. Taps on products or categories record the term with the
 * view model and then navigate onward. Call order matters: onCreate copies the startSpeech
 * argument into a flag, onViewCreated initialises Speech before it reads that flag, and
 * onDestroyView shuts Speech down and drops the sheet.
 */
package com.app.lulu.view.ui.search

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.SimpleItemAnimator
import callbacks.BarcodeResultCallback
import com.app.lulu.data.remote.responses.search.search_result_api.SearchResultApiModel
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.sanitizeText
import com.app.lulu.utils.show
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.orders.EditorActionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.transition.MaterialContainerTransform
import com.google.android.material.transition.MaterialElevationScale
import com.lulu.`in`.R
import databinding.BottomSheetVoiceSearchBinding
import databinding.FragmentSearchBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.onEach
import net.gotev.speech.GoogleVoiceTypingDisabledException
import net.gotev.speech.Speech
import net.gotev.speech.SpeechDelegate
import net.gotev.speech.SpeechRecognitionNotAvailable
import base.BaseFragment
import screens.EditTextLayoutListener
import screens.ProductDetailAction
import screens.SearchFragmentArgs
import screens.SearchScrollListener
import screens.VoiceSheetCancelListener
import screens.VoiceSheetShowListener
import watchers.SearchTextWatcher
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

class SearchFragment : BaseFragment(R.layout.fragment_search) {
    private val bindingDelegate = FragViewBinder(this) { FragmentSearchBinding.bind(it.requireView()) }
    private val binding by bindingDelegate
    internal val viewModel: SearchViewModel by viewModels()
    /**
     * Set in onViewCreated before it is given to the RecyclerView, so it must not be read before
     * then.
     */
    internal var searchResultAdapter: SearchResultAdapter by AutoClearedValue()
    private val navArgs: SearchFragmentArgs by navArgs()
    /**
     * Read with getAndSet(false) in onViewCreated, so a later view recreation does not start
     * listening again.
     */
    private val shouldStartSpeech = AtomicBoolean(false)
    /**
     * Both launchers are created as fields because registerForActivityResult must be called before
     * the fragment is created.
     */
    val barcodeLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        BarcodeResultCallback(25, this)
    )
    val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        BarcodeResultCallback(17, this)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform()
        sharedElementReturnTransition = MaterialContainerTransform()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.etSearch.setOnEditorActionListener(EditorActionListener(this, 1))
        binding.imgQrScan.setOnClickAction { barcodeLauncher.launch(Manifest.permission.CAMERA) }
        binding.imgMic.setOnClickAction { audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO) }
        // Clearing the text goes through the text watcher, so the cancel icon hides and the mic
        // and scan icons show again.
        binding.imgCancel.setOnClickAction { binding.etSearch.setText("") }
        val adapter = SearchResultAdapter(this::onProductItemClicked, this::onCategoryItemClicked)
        searchResultAdapter = adapter
        binding.rvSearchResults.apply {
            setHasFixedSize(true)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            addOnScrollListener(SearchScrollListener(this@SearchFragment))
            this.adapter = searchResultAdapter
        }

        viewModel.results.observe(viewLifecycleOwner, SearchResultObserver(this, 2))

        viewModel.errorEvents.asLiveData().observe(viewLifecycleOwner, SearchObserver(this, 3))
        viewModel.categoryFlow.asLiveData().observe(viewLifecycleOwner, SearchObserver(this, 0))
        viewModel.queryFlow.asLiveData().observe(viewLifecycleOwner, SearchResultObserver(this, 0))
        viewModel.brandFlow.asLiveData().observe(viewLifecycleOwner, SearchObserver(this, 1))
        viewModel.priceFlow.asLiveData().observe(viewLifecycleOwner, SearchResultObserver(this, 1))
        // Must run before startSpeechToText below, which calls Speech.getInstance(). Listening
        // stops after 5000 ms without input.
        Speech.init(requireContext(), requireContext().packageName)
            .setStopListeningAfterInactivity(5000)
        if (shouldStartSpeech.getAndSet(false)) {
            startSpeechToText();
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val channel = binding.etSearch.let { editText ->
                val channel = MutableStateFlow("--init--")
                editText.addTextChangedListener(SearchTextWatcher(channel))
                channel
            }

            // The placeholder initial value is skipped; searches run once typing pauses
            channel.drop(1).onEach { text ->
                updateIconVisibility(text.isNotEmpty())
                // Runs on every keystroke, before the debounce, so blank text hides results at
                // once.
                if (text.isBlank()) {
                    viewModel.hasResults.value = false
                }
                // A leading space empties the whole field, so " milk" becomes "", and that empty
                // text comes back through this flow.
                if (text.startsWith(" ")) {
                    binding.etSearch.setText("")
                }
            }
                .debounce(500)
                .distinctUntilChanged()
                .collectLatest { text ->
                    if (!text.isNullOrBlank() && text.length >= 3) {
                        val query = text.trim()
                        viewModel.fetchResults(query)
                    }
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Sets the icons from text already in the field, such as restored text.
            updateIconVisibility(binding.etSearch.text?.isNotEmpty() == true)
        }

        // A fresh LiveData holds no value, so the new observer does not get an event left over
        // from an earlier view.
        viewModel.searchEvent = MutableLiveData()
        viewModel.searchEvent.observe(viewLifecycleOwner, SearchObserver(this, 2))
        binding.etSearch.addOnLayoutChangeListener(EditTextLayoutListener(this))

        // Uses the fragment's scope rather than the view's. After 200 ms it sets up the bottom
        // navigation transition and sets the status bar colour to 0, which is fully transparent.
        lifecycleScope.launchWhenCreated {
            delay(200)
            (activity as? MainActivity)?.setupBottomNavTransition()
            val window = requireActivity().window
            window.statusBarColor = 0
        }
    }

    fun navigateToBarCode() {
        // The transitions are set before navigating so they apply when leaving and returning. The
        // scan icon is shared under the name "transition_barcode".
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        val extras = FragmentNavigatorExtras(binding.imgQrScan to "transition_barcode")
        navigateIfCurrent(
            SearchFragmentDirections.actionSearchFragmentToBarCodeFragment(), extras
        )
    }

    fun startSpeechToText() {
        // The sheet and its binding are built once per view and then reused. onDestroyView sets
        // them back to null.
        if (bottomSheetBinding == null) {
            bottomSheetBinding = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.bottom_sheet_voice_search,
                null,
                false
            )

            bottomSheetDialog =
                BottomSheetDialog(requireContext()).apply {
                    setContentView(bottomSheetBinding!!.root)
                    setCancelable(true)
                    setOnShowListener(VoiceSheetShowListener(this@SearchFragment))
                    setOnCancelListener(VoiceSheetCancelListener(this@SearchFragment))
                }
        }
        // The sheet shows before listening starts, so the failure paths below dismiss it again.
        bottomSheetDialog?.show()
        try {
            Speech.getInstance().startListening(object : SpeechDelegate {
                override fun onSpeechResult(result: String) {
                    // A scale of 1 keeps the wave small while the sheet closes.
                    rmsScale = 1
                    bottomSheetBinding?.waveView?.recreate()
                    bottomSheetDialog?.dismiss()
                    setSearchQuery(result)

                }

                override fun onStartOfSpeech() {
                    // Handle when the speech starts
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // After 700 ms, RMS values are scaled up. For example, 2.7 becomes 2 and
                        // then 3000, where at scale 1 it would stay 2.
                        delay(700)
                        rmsScale = 1500;
                    }
                }

                override fun onSpeechRmsChanged(value: Float) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        // toInt() cuts off the fraction before the multiply, so values below 1
                        // draw as 0.
                        bottomSheetBinding?.waveView?.update(value.toInt() * rmsScale)
                    }
                }

                override fun onSpeechPartialResults(results: List<String>) {
                }
            })


        } catch (e: SpeechRecognitionNotAvailable) {
            bottomSheetBinding?.waveView?.recreate()
            bottomSheetDialog?.dismiss()
            // Speech recognition is not available on this device!
            binding.root.showInfoSnackbar("Speech recognition is not available on this device!")
        } catch (e: GoogleVoiceTypingDisabledException) {
            bottomSheetBinding?.waveView?.recreate()
            bottomSheetDialog?.dismiss()
            // Check your Google settings, Google voice typing must be enabled!
            binding.root.showInfoSnackbar("Google voice typing must be enabled!")
        }
    }

    fun setSearchQuery(result: String) {
        // The field is cleared first, so recognised text replaces any earlier query. Text that
        // contains a tag, such as <b> or <a href="x">, goes through sanitizeText, and anything
        // else is appended as it is. Either way, the text watcher then runs a search.
        binding.etSearch.setText("")
        val pattern = "<(\"[^\"]*\"|'[^']*'|[^'\">])*>"
        val p = Pattern.compile(pattern)
        val m = p.matcher(result)
        if (m.find()) {
            binding.etSearch.sanitizeText(result)
        } else {
            binding.etSearch.append(result)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideKeyboard()
        try {
            // Speech throws IllegalStateException here; it is caught and printed so the rest of
            // the teardown still runs.
            Speech.getInstance().shutdown()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }

        // The binding and dialog are tied to this view, so they are cleared. The next
        // startSpeechToText then builds them again for the new view.
        bottomSheetBinding = null;
        if (bottomSheetDialog != null && bottomSheetDialog!!.isShowing) {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog = null;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The nav argument is read here, once per fragment instance, rather than on each view
        // creation.
        shouldStartSpeech.set(navArgs.startSpeech)
    }

    private suspend fun isClickedRecently() {
        clickedRecently = true
        delay(2000)
        clickedRecently = false
    }

    private var clickedRecently: Boolean = false

    private fun onProductItemClicked(product: SearchResultApiModel.Product) {
        // The product name is recorded even when there is no code. Navigation happens only when
        // code is non-null.
        viewModel.search(product.name)
        product.code?.let {
            val action = ProductDetailAction(it, false)
            navigateIfCurrent(action)
        }
    }

    private fun onCategoryItemClicked(category: SearchResultApiModel.Category) {
        viewModel.search(category.keyWord)
        hideKeyboard()
        // The first argument joins keyword and code, so keyword "milk" with code "C12" gives
        // "milk:relevance:category:C12". The second argument is the bare keyword.
        val direction = SearchFragmentDirections.actionToCategory(
            category.keyWord + ":relevance:category:" + category.code,
            category.keyWord
        )
        navigateIfCurrent(direction)
    }

    private fun updateIconVisibility(canShow: Boolean) {
        // The cancel icon shows only when there is text, and the mic and scan icons show only when
        // there is none.
        binding.imgCancel.show(canShow)
        binding.imgMic.show(!canShow)
        binding.imgQrScan.show(!canShow)
    }

    var bottomSheetBinding: BottomSheetVoiceSearchBinding? = null
    var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Multiplies RMS values for the wave view. It is 1 when idle or after a result, and 1500 once
     * speech has gone on for 700 ms.
     */
    var rmsScale: Int = 1

}
