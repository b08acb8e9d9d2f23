/*
 * Toggles an applied-promotions panel between its expanded list and a collapsed summary on each
 * click. A list of one promotion or none ignores the click.
 */
package com.app.lulu.view.ui.cart

import android.view.View
import androidx.core.view.isVisible
import databinding.LayoutAppliedPromotionsBinding
import com.app.lulu.utils.setRotated

internal class AppliedPromotionsToggleListener(
    private val promotions: List<String>,
    private val binding: LayoutAppliedPromotionsBinding,
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (promotions.size > 1) {
            binding.apply {
                rvAppliedPromotions.isVisible = !rvAppliedPromotions.isVisible

                // Reads the visibility that was just flipped. The arrow rotates when the list
                // opens, and the dot, summary and count show only while the list is closed.
                imgArrow.setRotated(rvAppliedPromotions.visibility == View.VISIBLE)
                imgDot.isVisible = rvAppliedPromotions.visibility != View.VISIBLE
                txtAppliedPromotion.isVisible = rvAppliedPromotions.visibility != View.VISIBLE
                txtAppliedCount.isVisible = rvAppliedPromotions.visibility != View.VISIBLE
            }
        }
    }
}
