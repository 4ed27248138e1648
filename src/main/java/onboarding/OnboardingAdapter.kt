/*
 * Supplies onboarding pages to a RecyclerView-backed pager, turning each list position into one
 * page whose animation, title and body come from the matching OnboardingItemData.
 */
package onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.R
import com.app.tgtg.databinding.OnboardingViewBinding

class OnboardingAdapter(private val items: MutableList<OnboardingItemData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Inflated with attachToRoot false because the RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder = OnboardingViewHolder(
        OnboardingViewBinding.bind(
            LayoutInflater.from(viewGroup.context).inflate(
                R.layout.onboarding_view,
                viewGroup,
                false
            )
        )
    )

    /**
     * The cast holds because onCreateViewHolder builds an OnboardingViewHolder for every view
     * type. List order sets page order.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) = with((viewHolder as OnboardingViewHolder).binding) {
        val onboardingItemData = items[position]
        lottieAnimationView.setAnimation(onboardingItemData.animationFile)
        tvTitle.setText(onboardingItemData.title)
        tvBody.setText(onboardingItemData.body)
    }

    override fun getItemCount(): Int = items.size
}
