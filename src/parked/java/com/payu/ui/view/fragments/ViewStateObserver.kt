/*
 * Routes values from observed data to the views of a PaymentFragment, with one observer class
 * whose constructor index picks one branch of a single `when`. Each branch casts the untyped value
 * to the type it expects (an Event wrapper, String, Boolean, Int or ImageDetails) and changes
 * text, visibility, stroke colour, keyboard state, a bottom sheet or an image on the fragment. The
 * index and the value type must match, because a mismatched or unexpected null value makes the
 * cast throw. Several branches read shared state: the offer branch reads
 * InternalConfig.selectedOfferInfo, and the colour branches read the primaryColor from
 * SdkUiInitializer.apiLayer's config.
 */
package com.payu.ui.view.fragments

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.payu.base.models.ImageDetails
import com.payu.base.models.InternalConfig
import com.payu.ui.R
import com.payu.ui.SdkUiInitializer
import com.payu.ui.model.utils.ImageViewUtils
import com.payu.ui.model.utils.ViewUtils
import com.payu.ui.viewmodel.Event

/**
 * Observer for [PaymentFragment]. The observer index selects which view of the fragment
 * gets updated with the observed value.
 *
 * @property [fragment] [PaymentFragment]
 * @property [observerIndex] Integer
 */
class ViewStateObserver(val fragment: PaymentFragment, val observerIndex: Int) :
    Observer<Any?> {
    /**
     * Called when the observed value changes.
     *
     * @param [o] Any?
     */
    override fun onChanged(o: Any?) {
        // The index is fixed when the observer is built, so each instance only ever runs one
        // branch. Any index outside 0 to 21 falls to else, which treats the value as progress-bar
        // visibility.
        when (observerIndex) {
            0 -> {
                // When contentIfNotHandled returns null, nothing is changed and the content view
                // keeps its current visibility.
                val isVisible = (o as Event<Boolean>).contentIfNotHandled
                if (isVisible != null) {
                    fragment.contentView?.visibility =
                        if (isVisible) View.VISIBLE else View.GONE
                }
            }
            1 -> {
                // A non-null title is shown in a fixed colour resource rather than the configured
                // primary colour. A null title hides the view instead.
                val title = o as String?
                if (title != null) {
                    fragment.titleView?.text = title
                    fragment.titleView?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.payu_color_de350b
                        )
                    )
                    fragment.titleView?.visibility = View.VISIBLE
                } else {
                    fragment.titleView?.visibility = View.GONE
                }
            }
            2 -> {
                // Unlike branch 1, a null title still leaves the title view visible, and the
                // colour call gets both the configured primaryColor and a fallback colour
                // resource.
                val title = o as String?
                fragment.titleView?.text = title
                ViewUtils.updateTextColor(
                    fragment.requireContext(),
                    fragment.titleView,
                    SdkUiInitializer.apiLayer?.config?.primaryColor,
                    R.color.payu_color_0065ff
                )
                fragment.titleView?.visibility = View.VISIBLE
            }
            3 -> {
                // A null heading is assigned as well, so the heading view's text is cleared.
                val heading = o as String?
                fragment.headingView?.text = heading
            }
            4 -> {
                // Only a non-empty subtitle changes anything. A null or empty value never hides
                // the container, so an earlier subtitle stays on screen.
                val subTitle = o as String?
                if (subTitle?.isNotEmpty() == true) {
                    fragment.subtitleContainer?.visibility = View.VISIBLE
                    fragment.subtitleView?.text = subTitle
                }
            }
            5 -> {
                // A null error is assigned as well, which clears any earlier error text.
                val error = o as String?
                fragment.errorView?.text = error
            }
            6 -> {
                // The non-null Boolean cast throws on a null value. The activity is required here
                // because the keyboard helpers take the activity.
                val isVisible = o as Boolean
                if (isVisible) {
                    ViewUtils.showSoftKeyboard(fragment.requireActivity())
                } else {
                    ViewUtils.hideSoftKeyboard(fragment.requireActivity())
                }
            }
            7 -> {
                // The value is cast to a non-null Boolean, so a null value throws rather than
                // hiding the group.
                if (o as Boolean) {
                    fragment.groupView?.visibility = View.VISIBLE
                } else {
                    fragment.groupView?.visibility = View.GONE
                }
            }
            8 -> {
                // Only a true value refreshes the hint on errorView. False, null, or content that
                // contentIfNotHandled does not return are ignored.
                val hint = (o as Event<Boolean?>).contentIfNotHandled

                if (hint == true) {
                    fragment.refreshHint(fragment.errorView)
                }
            }
            9 -> {
                val isVisible = o as Boolean?
                if (isVisible == true) {
                    fragment.offerContainer?.visibility = View.VISIBLE
                    // The code counts distinct non-null offerKey values across every offerMap
                    // entry, so entries that share a key count once. For example, entries keyed A,
                    // A and B give a count of 2, which shows the plural text with "2" and hides
                    // the description.
                    val offerNames = mutableSetOf<String>()
                    InternalConfig.selectedOfferInfo?.offerMap?.values?.forEach { offerInfo ->
                        offerInfo.offerKey?.let { offerName ->
                            offerNames.add(offerName)
                        }
                    }

                    val uniqueOfferCount = offerNames.size
                    if (uniqueOfferCount > 1) {
                        fragment.offerTitleView?.text = fragment.requireContext()
                            .getString(
                                R.string.payu_offer_applied_text,
                                uniqueOfferCount.toString()
                            )
                        fragment.offerDescriptionView?.visibility = View.GONE
                    } else if (uniqueOfferCount == 1) {
                        // The title and description come from the first map key, not from a lookup
                        // by offerKey. For example, two entries that both carry offerKey A count
                        // as one offer, and the first entry's title and description are shown.
                        val key =
                            InternalConfig.selectedOfferInfo?.offerMap?.keys?.first()
                        val offerTitleValue = InternalConfig.selectedOfferInfo?.offerMap?.get(key)?.let { it.title }
                        fragment.offerTitleView?.text = offerTitleValue
                        fragment.offerDescriptionView?.visibility = View.VISIBLE
                        val offerDescription =
                            InternalConfig.selectedOfferInfo?.offerMap?.get(key).let { it?.description }
                        fragment.offerDescriptionView?.text = offerDescription
                    } else {
                        // A null or empty map, or one where every offerKey is null, gives zero and
                        // hides the container. The SKU check below still runs.
                        fragment.offerContainer?.visibility = View.GONE
                    }
                    // The SKU view is toggled from isSkuOffer on its own, whatever the offer count
                    // is.
                    if (InternalConfig.selectedOfferInfo?.isSkuOffer == true) {
                        fragment.skuOfferView?.visibility = View.VISIBLE
                    } else {
                        fragment.skuOfferView?.visibility = View.GONE
                    }
                } else {
                    // A false or null value hides the whole offer container. The SKU view is left
                    // untouched in this case.
                    fragment.offerContainer?.visibility = View.GONE
                }
            }
            10 -> {
                if (o is String) {
                    // Any String value selects the configured primary colour with a fallback
                    // resource, and the string's content is never read. Any other value must be an
                    // Int, which is passed straight to the stroke-colour helper.
                    ViewUtils.updateStrokeColor(
                        fragment.requireActivity(),
                        fragment.firstButtonView,
                        SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    ViewUtils.updateStrokeColor(
                        fragment.requireContext(),
                        fragment.firstButtonView,
                        o as Int
                    )
                }
            }
            11 -> {
                // The nullable Int is passed through together with a tag that is distinct from the
                // one in branch 12.
                fragment.showBottomSheet(
                    o as Int?,
                    "VerificationMode_Bottom_Sheet_Tag"
                )
            }
            12 -> {
                fragment.showBottomSheet(
                    o as Int?,
                    "AccountType_Bottom_Sheet_Tag"
                )
            }
            13 -> {
                // The value is cast to a non-null Boolean, so a null value throws.
                val isToggleEnabled = o as Boolean
                if (isToggleEnabled) {
                    ViewUtils.enableView(fragment.toggleView)
                } else {
                    ViewUtils.disableView(fragment.toggleView)
                }
            }
            14 -> {
                if (o as Boolean) {
                    // Only true dismisses the sheet, and false is a no-op. A null
                    // bottomSheetDialog is skipped by the safe call.
                    fragment.bottomSheetDialog?.dismiss()
                }
            }
            15 -> {
                // The value is cast to a non-null Boolean, so a null value throws.
                val isVisible = o as Boolean
                if (isVisible) {
                    fragment.firstSectionView?.visibility = View.VISIBLE
                } else {
                    fragment.firstSectionView?.visibility = View.GONE
                }
            }
            16 -> {
                // The value is cast to a non-null Boolean, so a null value throws.
                if (o as Boolean) {
                    fragment.secondSectionView?.visibility = View.VISIBLE
                } else {
                    fragment.secondSectionView?.visibility = View.GONE
                }
            }
            17 -> {
                if (o is String) {
                    // This branch applies the same String-or-Int colour rule as branch 10, but to
                    // the second button.
                    ViewUtils.updateStrokeColor(
                        fragment.requireActivity(),
                        fragment.secondButtonView,
                        SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    ViewUtils.updateStrokeColor(
                        fragment.requireContext(),
                        fragment.secondButtonView,
                        o as Int
                    )
                }
            }

            18 -> {
                // The value is cast to a non-null ImageDetails, so a null value throws before
                // setImage is reached.
                val imageDetails = o as ImageDetails
                ImageViewUtils.setImage(fragment.imageView, imageDetails)
            }

            19 -> {
                // When the fragment's isStrokeDisabled is true, the value is ignored entirely and
                // is never cast.
                if (!fragment.isStrokeDisabled) {
                    if (o is String) {
                        ViewUtils.updateStrokeColor(
                            fragment.requireActivity(),
                            fragment.thirdButtonView,
                            SdkUiInitializer.apiLayer?.config?.primaryColor,
                            R.color.one_payu_colorPrimary
                        )
                    } else {
                        ViewUtils.updateStrokeColor(
                            fragment.requireContext(),
                            fragment.thirdButtonView,
                            o as Int
                        )
                    }
                }
            }

            20 -> {
                if (o is String) {
                    // This branch applies the same String-or-Int colour rule as branch 10, but to
                    // the fourth button.
                    ViewUtils.updateStrokeColor(
                        fragment.requireActivity(),
                        fragment.fourthButtonView,
                        SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    ViewUtils.updateStrokeColor(
                        fragment.requireContext(),
                        fragment.fourthButtonView,
                        o as Int
                    )
                }
            }
            21 -> {
                if (o is String) {
                    // This branch applies the same String-or-Int colour rule as branch 10, but to
                    // the fifth button.
                    ViewUtils.updateStrokeColor(
                        fragment.requireActivity(),
                        fragment.fifthButtonView,
                        SdkUiInitializer.apiLayer?.config?.primaryColor,
                        R.color.one_payu_colorPrimary
                    )
                } else {
                    ViewUtils.updateStrokeColor(
                        fragment.requireContext(),
                        fragment.fifthButtonView,
                        o as Int
                    )
                }
            }
            else -> {
                // The fallback expects a non-null Boolean: true shows the progress bar and false
                // hides it.
                if (o as Boolean) {
                    fragment.progressBar?.visibility = View.VISIBLE
                    val primaryColor = SdkUiInitializer.apiLayer?.config?.primaryColor
                    // The tint is changed only when a non-empty primaryColor is configured.
                    // Otherwise the progress bar keeps its current colour.
                    if (!primaryColor.isNullOrEmpty()) {
                        ViewUtils.changeProgressBarColor(fragment.progressBar, primaryColor)
                    }
                } else {
                    fragment.progressBar?.visibility = View.GONE
                }
            }
        }
    }
}
