/*
 * Shows the user's orders as four swipeable tabs (open, delivered, cancelled and returns), each
 * page a child fragment in a view pager, with a search box above them. The fragment hands its view
 * model to the data-bound layout, maps tab labels to pager positions, and writes submitted search
 * text into the view model's searchQuery. Whenever the view model's order-details flow emits, the
 * pager adapter is told to refresh its pages. When the query becomes empty, the search field is
 * cleared.
 */
package com.app.lulu.view.ui.orders

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import databinding.FragmentMyOrdersBinding
import com.app.lulu.utils.AutoClearedValue
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.orders.cancelled.MyOrdersCancelledFragment
import com.app.lulu.view.ui.orders.delivered.MyOrdersDeliveredFragment
import com.app.lulu.view.ui.orders.open.MyOrdersOpenFragment
import com.app.lulu.view.ui.orders.returns.MyOrdersReturnFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R

class MyOrdersFragment : BaseFragment(R.layout.fragment_my_orders) {
    // The binding is created through its static bind method
    private val binding: FragmentMyOrdersBinding by FragViewBinder(this) {
        FragmentMyOrdersBinding.bind(requireView())
    }
    private val viewModel: MyOrdersViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        (activity as? MainActivity)?.setupBottomNavTransition()
        requireActivity().window.statusBarColor = Color.WHITE
        // Enter and exit slide forward on the X axis, while reenter and return slide backward, so
        // the motion reverses when navigating back.
        enterTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        exitTransition = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        hideKeyboard()
        // fragmentList and tabList must keep the same order and length, because the mediator looks
        // up labels by position; a fifth fragment without a label would throw
        // IndexOutOfBoundsException.
        val fragmentList = listOf(MyOrdersOpenFragment(), MyOrdersDeliveredFragment(), MyOrdersCancelledFragment(), MyOrdersReturnFragment())
        val tabList = listOf("Open", "Delivered", "Cancelled", "Returns")
        myOrdersTabAdapter = MyOrdersTabAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            fragmentList.size,
            fragmentList
        )

        binding.viewPager.adapter = myOrdersTabAdapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = tabList[position]
        }.attach()
        // A limit equal to the page count keeps all four tab fragments alive while another tab is
        // shown.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.backArrow.setOnClickAction { findNavController().popBackStack() }
        // Setting the query to "" also fires the observer below, which empties the text field.
        binding.imgCancel.setOnClickAction {
            viewModel.searchQuery.value = ""
        }
        // Any emission, whatever its content, makes the adapter refresh every page.
        viewModel.orderDetailsState.asLiveData().observe(viewLifecycleOwner) {
            binding.viewPager.adapter?.notifyDataSetChanged()
        }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            var isActionGo = false
            // Only GO or DONE commits the text; returning true consumes the action, and other
            // actions return false so default handling still runs.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                isActionGo = true
                viewModel.searchQuery.value = binding.etSearch.text.toString()
            }
            isActionGo
        }
        viewModel.searchQuery.observe(viewLifecycleOwner) {
            // Only the empty case writes to the field; a non-empty query leaves the typed text
            // untouched.
            if (it.isEmpty()) {
                binding.etSearch.setText("")
            }
        }
    }

    /**
     * Reassigned on each onViewCreated, so a recreated view gets a new adapter tied to the new
     * view lifecycle.
     */
    private var myOrdersTabAdapter by AutoClearedValue<MyOrdersTabAdapter>()
}
