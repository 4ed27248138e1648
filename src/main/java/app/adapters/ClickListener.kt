package app.adapters

import android.view.View
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView

/** A click action picked by kind; kind 2 opens the item page's clamped description in full. */
class ClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> {
                val binding = (target as DescriptionModuleView).binding
                binding.descriptionText.maxLines = Int.MAX_VALUE
                binding.gradient.visibility = View.GONE
                binding.expandButton.visibility = View.GONE
            }
        }
    }
}
