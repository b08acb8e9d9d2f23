/*
 * Screen where the user names and saves the current cart. The layout is bound to SaveCartViewModel
 * through data binding. The fragment then reacts to three outputs of that view model: validation
 * results set or clear the error on the name field; save results show a toast and, on success,
 * leave the whole saved-cart graph; a true value from uiEvents pops one entry off the back stack.
 * Window insets are applied to the root layout so the form stays clear of the status bar, the
 * navigation bar and the keyboard.
 */
package com.app.lulu.view.ui.saved_cart.save_cart

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.Fade
import com.app.lulu.base.BaseResult
import databinding.FragmentSaveCartBinding
import com.app.lulu.utils.FlowUtils
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.view.ui.main.MainActivity
import com.lulu.`in`.R
import base.BaseFragment
import kotlin.math.max
import kotlinx.coroutines.launch
import validation.ValidationResult

class SaveCartFragment : BaseFragment(R.layout.fragment_save_cart) {

    /**
     * The lambda calls requireView(), so the binding can only be built once the fragment has a
     * view.
     */
    private val binding by FragViewBinder(this) { FragmentSaveCartBinding.bind(requireView()) }
    private val viewModel: SaveCartViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enterTransition = Fade()
        returnTransition = Fade()
        exitTransition = Fade()
        reenterTransition = Fade()

        // Without a lifecycle owner, LiveData expressions in the layout would not update; tying
        // them to the view lifecycle stops updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = viewModel

        if (activity is MainActivity) {
            (activity as MainActivity).setupBottomNavTransition()
        }

        // Any layout change of the name field's EditText, such as a resize when the keyboard
        // opens, scrolls listScroller back to its first item.
        binding.nameInput.editText?.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.listScroller.scrollToPosition(0)
        }

        // Only true triggers navigation; a false emission is ignored.
        FlowUtils.collectWithLifecycle(viewModel.uiEvents, viewLifecycleOwner) {
            if (it) findNavController().popBackStack()
        }

        // Pads the root layout for the status bar and keeps the bottom free for the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { v, insets ->
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The keyboard inset already covers the navigation bar, so the larger value is used:
            // with a keyboard at 800 and a navigation bar at 48 the padding is 800, and with the
            // keyboard hidden it is 48.
            val bottom = max(ime.bottom, navBars.bottom)
            v.updatePadding(top = statusBars.top, bottom = bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        viewModel.saveResults.observe(viewLifecycleOwner) {
            when (it.status) {
                // The loading state needs no UI change here.
                BaseResult.Status.LOADING -> {
                }
                BaseResult.Status.SUCCESS -> {
                    lifecycleScope.launch {
                        com.app.lulu.utils.UnifiedToastManager.showSuccessToast(requireContext(),
                            getString(R.string.text_save_cart_success_message))
                        // Passing inclusive=true removes saved_cart_graph itself, not just the
                        // screens above it.
                        findNavController().popBackStack(R.id.saved_cart_graph, true)
                    }
                }
                BaseResult.Status.ERROR -> {
                    lifecycleScope.launch {
                        com.app.lulu.utils.UnifiedToastManager.showErrorToast(requireContext(), it.message.toString())
                    }
                }
            }
        }

        viewModel.validationResults.observe(viewLifecycleOwner) {
            when (it) {
                is ValidationResult.Error -> {
                    // The error stays on the field until a later Success clears it.
                    binding.nameInput.error = it.message
                }
                is ValidationResult.Success -> {
                    binding.nameInput.error = null
                }
            }
        }
    }
}
