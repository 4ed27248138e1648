/*
 * Handles one-argument callbacks for a BrowseFragment, with the branch fixed by the variant given
 * at construction and the argument cast to the type that branch expects. Variant 0 applies search
 * text to the filter list, 1 handles a filter-box click, 2 consumes a one-shot event, and any
 * other value animates the root layout's bottom padding to follow insets. Variants 0 and 2 both
 * end by scheduling a fragment update 1000 ms later.
 */
package app.browse

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import app.discover3.AnimationUpdateDispatcher
import com.app.tgtg.activities.main.fragments.browse.ui.filter.FilterListView
import com.app.tgtg.customview.SearchAndFilterView
import event.Event
import insets.InsetsChange
import kotlin.jvm.internal.Lambda

class BrowseCallbacks(
    val fragment: BrowseFragment,
    val variant: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val searchText = p1 as String
                val binding = fragment.binding!!
                (binding.filterListView as FilterListView).applySearchText(searchText)
                fragment.scheduleUpdate(1000L)
            }
            1 -> {
                val filterBox = p1 as View
                val binding = fragment.binding!!
                val searchAndFilterView = binding.searchAndFilterView as SearchAndFilterView
                searchAndFilterView.setSearchExpanded(false, false)
                fragment.filterViewModel.onFilterBoxClicked()
                fragment.toggleFilterList()
                // Activation is read after the toggle, so the box shows the list's new visibility.
                filterBox.isActivated = fragment.isFilterListVisible()
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val event = p1 as Event<Unit>?
                if (event != null) {
                    // Only react to an event that has not been handled yet
                    var content: Unit? = null
                    if (!event.hasBeenHandled) {
                        event.hasBeenHandled = true
                        content = event.content
                    }
                    // Content is non-null only when this call marked the event handled, so a
                    // repeated delivery of the same event schedules nothing.
                    if (content != null) {
                        fragment.scheduleUpdate(1000L)
                    }
                }
            }
            else -> {
                val bottomInset = (p1 as InsetsChange).bottom
                // For example, a navigation height of 56 plus a bottom inset of 24 gives a target
                // of 80, animated from the current padding over 420 ms.
                val targetPadding = fragment.mainActivity.bottomNavigationHeight(false) + bottomInset
                val binding = fragment.binding!!
                val animator = ValueAnimator.ofInt((binding.rootLayout as RelativeLayout).paddingBottom, targetPadding)
                animator.duration = 420L
                animator.addUpdateListener(AnimationUpdateDispatcher(3, fragment))
                animator.start()
            }
        }
    }
}
