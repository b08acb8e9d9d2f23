/*
 * Runs the edit-profile form, whose fields live in a view model scoped to this destination's
 * back-stack entry. Whenever any field changes, the form is compared with the profile JSON stored
 * in preferences, and Continue is enabled only if something differs. When Continue is pressed, an
 * unchanged mobile number saves the profile straight away. A changed number first requests an OTP
 * and, on success, moves to the OTP screen. The Continue, change-password and delete-account
 * actions need a network connection and otherwise show a no-internet snackbar.
 */
package com.app.lulu.view.ui.account.editprofile

import android.app.DatePickerDialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.app.lulu.data.models.account.UserDetailsPrefModel
import com.app.lulu.base.BaseResult
import databinding.FragmentEditProfileBinding
import com.app.lulu.utils.hideKeyboard
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.showInfoSnackbar
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.utils.viewBinding
import com.app.lulu.view.ui.main.MainActivity
import com.google.android.material.transition.MaterialSharedAxis
import com.lulu.`in`.R
import com.zhuinden.livedatacombinetuplekt.combineTuple
import base.BaseFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import java.util.Calendar
import network.NetworkUtils

class EditProfileFragment : BaseFragment(R.layout.fragment_edit_profile) {

    private val binding: FragmentEditProfileBinding by viewBinding()
    /**
     * Because the scope is the editProfileFragment back-stack entry, field values are kept while
     * the OTP, change-password or delete-account screens sit on top of it.
     */
    private val viewModel : EditProfileViewModel by hiltNavGraphViewModels (R.id.editProfileFragment)

    /**
     * The order must match the adapter built from this list, since the dropdown listener picks an
     * entry by its position.
     */
    private val genders = listOf("MALE", "FEMALE", "OTHER")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        enterTransition  = MaterialSharedAxis(MaterialSharedAxis.X, true)
        returnTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)
        exitTransition   = MaterialSharedAxis(MaterialSharedAxis.X, true)
        reenterTransition = MaterialSharedAxis(MaterialSharedAxis.X, false)

        (activity as MainActivity).setupBottomNavTransition()
        (activity as MainActivity).window.statusBarColor = Color.TRANSPARENT

        binding.imgBackArrow.setOnClickAction {
            hideKeyboard ()
            findNavController().navigateUp()
        }

        // Determine if the user updated the mobile number
        binding.btnContinue.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                hideKeyboard ()
                // The stored profile is decoded here only to compare its phone number with the one
                // in the form.
                val userDetailsJson       = viewModel.preferences.userDetailsKey ?: ""
                val userDetails           = Json.decodeFromString<UserDetailsPrefModel> (userDetailsJson)

                val mobileNumber          = viewModel.mobileNumber.value ?: ""

                // For example, if the stored number and the field are both 9876543210, the profile
                // is saved without an OTP; any other value goes through OTP verification.
                if (mobileNumber == userDetails.phoneNumber) {
                    saveUserDetails ()
                } else {
                    // The country code +91 is prefixed to the bare number from the field.
                    val phoneWithCode = "+91${ viewModel.mobileNumber.value }"
                    // Only a SUCCESS result navigates; other statuses leave the user on this
                    // screen with nothing shown.
                    viewModel.sendOtp (phoneWithCode)
                        .observe (viewLifecycleOwner) {
                            when (it.status) {
                                BaseResult.Status.SUCCESS -> {
                                    navigateIfCurrent(EditProfileFragmentDirections.actionEditProfileFragmentToOtpFragment ())
                                } else                     -> { }
                            }
                        }
                }
            } else {
                binding.root.showNoInternetSnackbar ()
            }
        }


        binding.cardChangePassword.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                hideKeyboard ()
                navigateIfCurrent(EditProfileFragmentDirections.actionEditProfileFragmentToChangePasswordFragment ())
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }


        binding.cardDeleteAccount.setOnClickAction {
            if (NetworkUtils.isConnected()) {
                hideKeyboard ()
                navigateIfCurrent(EditProfileFragmentDirections.actionEditProfileFragmentToDeleteAccountFragment ())
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }

        // The uppercase constant is stored, not the displayed text, and it is indexed by the
        // clicked position.
        binding.genderDropdown.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            viewModel.gender.value = genders[position]
        }


        binding.tvDatePicker.setOnClickAction {
            val calendar = Calendar.getInstance()
            // DatePicker months are zero-based, hence the +1, and parts are not zero-padded, so 5
            // March 2001 becomes "2001-3-5". The picker opens on today's date.
            val dialog = DatePickerDialog(
                requireContext(),
                { _, year, month, dayOfMonth ->
                    viewModel.dateOfBirth.value = "$year-${month + 1}-$dayOfMonth"
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // Caps the selectable date at the present, so no future birth date can be picked.
            dialog.datePicker.maxDate = System.currentTimeMillis()
            dialog.show()
        }

        val firstNameLD      = viewModel.firstName
        val lastNameLD       = viewModel.lastName
        val mobileNumberLD   = viewModel.mobileNumber
        val isPrivateLD      = viewModel.isPrivate
        val dateOfBirthLD    = viewModel.dateOfBirth
        val genderLD         = viewModel.gender

        // Emits a tuple whenever any of the six LiveData sources changes.
        val finalMediator   = combineTuple (firstNameLD, lastNameLD, mobileNumberLD, isPrivateLD, dateOfBirthLD, genderLD)
        finalMediator.observe (viewLifecycleOwner) {
            // The comparison is skipped only while all six values are still null.
            if (it.first != null || it.second != null || it.third != null || it.fourth != null || it.fifth != null || it.sixth != null) {
                checkProfileInfoChange ()

            }
        }

        val adapters: ArrayAdapter<String> = ArrayAdapter (
            /* context  = */ requireContext (),
            /* resource = */ R.layout.gender_list_item,
            /* objects  = */ genders
        )
        binding.genderDropdown.setAdapter (adapters)
        // Passing false keeps setText from filtering the dropdown list down to the current value.
        binding.genderDropdown.setText (viewModel.gender.value, false)
    }




    /**
     * On SUCCESS it shows a snackbar and plays the animation, then waits one second in the
     * fragment's lifecycleScope before leaving the screen. Other statuses do nothing.
     */
    private fun saveUserDetails () {
        viewModel.uploadUserDetails ()
            .observe (viewLifecycleOwner) {
                when (it.status) {
                    BaseResult.Status.SUCCESS -> {
                        lifecycleScope.launch {
                            binding.root.showInfoSnackbar ("Profile updated successfully")
                            binding.successAnimation.playAnimation ()
                            delay (1000)
                            findNavController().navigateUp ()
                        }
                    } else                     -> { }
                }
            }
    }


    /** Continue is enabled once a field differs from the stored profile. */
    private fun checkProfileInfoChange () {
        // Without stored profile JSON this returns early and leaves the button's enabled state as
        // it was.
        val stored = Json.decodeFromString<UserDetailsPrefModel> (viewModel.preferences.userDetailsKey ?: return)
        // The isPrivate field is compared against stored optInNewsletter. For example, changing
        // only gender from MALE to FEMALE enables the button, and switching it back disables it
        // again.
        binding.btnContinue.isEnabled = viewModel.firstName.value != stored.firstName || viewModel.lastName.value != stored.lastName ||
            viewModel.mobileNumber.value != stored.phoneNumber || viewModel.isPrivate.value != stored.optInNewsletter ||
            viewModel.dateOfBirth.value != stored.dob || viewModel.gender.value != stored.gender
    }
}
