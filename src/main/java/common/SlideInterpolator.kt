package common

import android.view.animation.DecelerateInterpolator

/** Eases a slide out: fast at first, slowing to a stop. */
class SlideInterpolator : DecelerateInterpolator()
