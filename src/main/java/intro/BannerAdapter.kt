/*
 * Shows the onboarding pages one per screen, binding each page's image, title and description from
 * resource ids, and diffs pages by equality of those ids.
 */
package intro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemOnboardingBinding
import items.OnboardingPage

/** The onboarding pages, one a screen. */
class BannerAdapter : ListAdapter<OnboardingPage, BannerAdapter.PageHolder>(SamePage) {

    class PageHolder(val binding: ItemOnboardingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(ItemOnboardingBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = getItem(position)
        /**
         * drawable, title and description are resource ids, so setImageResource and setText
         * resolve them against the app's resources on each bind.
         */
        holder.binding.imgOnboarding.setImageResource(page.drawable)
        holder.binding.tvTitle.setText(page.title)
        holder.binding.tvDescription.setText(page.description)
    }

    private object SamePage : DiffUtil.ItemCallback<OnboardingPage>() {
        /**
         * Two pages with the same three ids count as one page.
         */
        override fun areItemsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage) = oldItem == newItem
        override fun areContentsTheSame(oldItem: OnboardingPage, newItem: OnboardingPage) = oldItem == newItem
    }
}
