/*
 * Builds the account screen, which shows either a logged-in profile area or a guest header
 * depending on the stored login flag, asks the view model to fetch user details, and wires each
 * menu entry to a click handler. Most handlers first check connectivity at click time and either
 * navigate or show a no-internet snackbar. Before moving to a sub-screen, most handlers replace
 * the exit and reenter transitions set in onCreate. The store locator entry also passes through a
 * location permission check, and the permission launcher's grant callback reaches the same
 * navigation method. Signing out goes through a dialog that cannot be dismissed by tapping outside
 * it.
 */
package com.app.lulu.view.ui.account

import accountui.AddressDirections
import accountui.LoginDirections
import android.Manifest
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import databinding.FragmentAccountBinding
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.hide
import com.app.lulu.utils.navigateIfCurrent
import com.app.lulu.utils.setOnClickAction
import com.app.lulu.utils.show
import com.app.lulu.utils.showNoInternetSnackbar
import com.app.lulu.view.ui.main.MainActivity
import com.app.lulu.view.ui.main.MainViewModel
import com.google.android.material.snackbar.Snackbar
import com.lulu.`in`.R
import base.BaseFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.navigation.ActionOnlyNavDirections
import network.NetworkUtils
import transition.ScreenTransition
import webpages.WebPageDirections

/**
 * The layout id given to BaseFragment is the view that FragmentAccountBinding.bind wraps.
 */
class AccountFragment : BaseFragment(R.layout.fragment_account) {

    /**
     * The binder lambda calls requireView(), so this must only be read while the fragment has a
     * view, or requireView throws; onViewCreated is the first place here that reads it.
     */
    val binding by FragViewBinder(this) {
        FragmentAccountBinding.bind(requireView())
    }
    val viewModel: AccountViewModel by viewModels()
    /**
     * viewModels() scopes this instance to this fragment, so it is a separate instance from one
     * obtained with activity scope.
     */
    val mainViewModel: MainViewModel by viewModels()

    var dialog: DialogInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are the defaults for all four directions; the navigating click handlers later
        // replace exitTransition and reenterTransition.
        enterTransition = ScreenTransition()
        returnTransition = ScreenTransition()
        exitTransition = ScreenTransition()
        reenterTransition = ScreenTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout's binding expressions read from this view model; the lifecycle owner is the
        // view's lifecycle, so LiveData-driven bindings stop updating once the view is destroyed,
        // even though the fragment itself lives on.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        (activity as? MainActivity)?.showBottomNavAnimated()

        // A state with an empty int array matches every view state, so the header's elevation is
        // animated to 2f whatever its pressed or enabled state is.
        val stateListAnimator = StateListAnimator()
        stateListAnimator.addState(
            intArrayOf(),
            ObjectAnimator.ofFloat(binding.headerBar, "elevation", 2f)
        )
        binding.headerBar.stateListAnimator = stateListAnimator

        // Logged-in users see their profile section, guests see the guest header
        if (viewModel.preferences.isLoggedIn()) {
            binding.txtUserName.show()
            binding.grpLoggedInUser.show()
            binding.grpGuestUser.hide()
        } else {
            binding.txtUserName.hide()
            binding.grpLoggedInUser.hide()
            binding.grpGuestUser.show()
            // The guest image is set only in this branch; the logged-in branch leaves the image
            // view untouched.
            binding.imgGuestUser.setImageResource(
                R.drawable.guest_account
            )
        }

        // Runs on every view creation, for guests and logged-in users alike, because nothing here
        // checks the login state first.
        viewModel.fetchAndSaveUserDetails(null)

        // Every action below needs a connection; otherwise a no-internet snackbar is shown
        binding.btnLogin.setOnClickAction {
            // Connectivity is read at click time, not once when the view is created, so a
            // connection lost after the screen opened is still caught.
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                // Login is the only navigation here that keeps the default transitions from
                // onCreate, because this handler does not replace them.
                navigateIfCurrent(
                    LoginDirections("accountFragment")
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtSignOut.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
            val alertDialogBuilder = MaterialAlertDialogBuilder(requireContext())
            alertDialogBuilder.setTitle("Sign out")
            alertDialogBuilder.setMessage("Do you want to Sign Out from Storefront?")
            // With cancelable false, the back key and taps outside the dialog do not close it, so
            // the user must choose Ok or Cancel.
            alertDialogBuilder.setCancelable(false)
            alertDialogBuilder.setPositiveButton("Ok", { dialogInterface, _ ->
                viewModel.logOut()
                // logOut() is called first, then the whole host activity is finished rather than
                // only this fragment.
                requireActivity().finish()
            })
            // The empty listener still closes the dialog, because the dialog closes itself after a
            // button is pressed.
            alertDialogBuilder.setNegativeButton("Cancel", { _, _ ->
            })
            alertDialogBuilder.show()
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtProfile.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                // The exit transition plays when leaving forward, and the reenter transition plays
                // when this screen comes back from the back stack; the two flags make those
                // directions differ.
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_editProfileFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgHappiness.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_happinessFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgOrders.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_myOrdersFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtAddress.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                val action = AddressDirections()
                navigateIfCurrent(
                    action
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtNotification.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_notificationFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgWishlist.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_wishlistFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtSupport.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                // The web page screen is shared; only the page key passed to forPage changes
                // between Support, About Us, Terms, Return and Privacy.
                navigateIfCurrent(
                    WebPageDirections.forPage(
                        "faq"
                    )
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtAboutUs.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    WebPageDirections.forPage("aboutus")
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtTerms.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    WebPageDirections.forPage("termsAndConditions")
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtReturn.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    WebPageDirections.forPage("returnpolicy")
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtPrivacy.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    WebPageDirections.forPage("privacy-policy")
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgOurStores.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                // The store locator needs the location permission
                if (ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // Permission was already granted, so no prompt is shown and the user goes
                    // straight to the store locator.
                    navigateToStoreLocator()
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    // shouldShowRequestPermissionRationale is true only after an earlier denial
                    // without a permanent refusal, so an explanation is shown first and the
                    // request runs only if the user taps the action.
                    val snackbar = Snackbar.make(
                        binding.root,
                        "Location permission is required to fetch the PIN Code", Snackbar.LENGTH_LONG
                    )

                    snackbar.setAction(R.string.ok) {
                        // The result arrives in locationPermissionLauncher's callback, which
                        // navigates only when the permission is granted.
                        locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    }
                    snackbar.show()
                } else {
                    // Reached on the first request and also after a permanent denial; in the
                    // second case the system may return false without showing a prompt, and the
                    // callback then does nothing.
                    locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.imgSavedCart.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_savedCartFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        binding.txtFeedback.setOnClickAction {
            val isConnected = NetworkUtils.isConnected()

            if (isConnected) {
                exitTransition = ScreenTransition(0, true)
                reenterTransition = ScreenTransition(0, false)
                navigateIfCurrent(
                    ActionOnlyNavDirections(R.id.action_accountFragment_to_feedBackFragment)
                )
            } else {
                binding.root.showNoInternetSnackbar()
            }
        }
        // A missing key counts as false, so the loyalty section stays hidden until the preference
        // is written as true; it is read once per view creation, not watched.
        val enableHappiness =
            viewModel.preferences.sharedPreferences.getBoolean("isHappinessEnabled", false)
        if (enableHappiness) {
            binding.cslLoyalty.show()
        } else {
            binding.cslLoyalty.hide()
        }
    }

    /**
     * Registration happens in the property initializer, during construction, because
     * registerForActivityResult throws IllegalStateException if it is called after the fragment
     * has been created. A denied result is ignored, and the user stays on this screen.
     */
    val locationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                navigateToStoreLocator()
            }
        }

    /**
     * This is shared by the already-granted branch and the permission callback, so both routes use
     * the same transitions and destination.
     */
    fun navigateToStoreLocator() {
        exitTransition = ScreenTransition(0, true)
        reenterTransition = ScreenTransition(0, false)
        navigateIfCurrent(
            ActionOnlyNavDirections(R.id.action_accountFragment_to_storeLocatorFragment)
        )
    }
}
