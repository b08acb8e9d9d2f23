/*
 * Describes one onboarding page as three resource ids: image, title and description.
 */
package items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class OnboardingPage(
    @DrawableRes val drawable: Int,
    @StringRes val title: Int,
    @StringRes val description: Int
)
