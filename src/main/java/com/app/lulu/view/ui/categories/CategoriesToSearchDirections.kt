/*
 * Navigation directions from categories to search that carry one boolean argument.
 */
package com.app.lulu.view.ui.categories

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.lulu.`in`.R

/** To the search screen, starting voice search when [startSpeech]. */
data class CategoriesToSearchDirections(val startSpeech: Boolean) : NavDirections {
    override val actionId = R.id.action_categoriesFragment_to_searchFragment
    /**
     * The bundle is rebuilt on every read, with the flag stored under the key startSpeech.
     */
    override val arguments get() = bundleOf("startSpeech" to startSpeech)
}
