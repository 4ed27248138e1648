/*
 * Supplies the two pages of a tabbed browse screen, a list page at position 0 and a map page at
 * position 1, and builds and restyles the custom views shown for each tab. Pages are created
 * through the parent fragment's child fragment manager and lifecycle. Each created page is
 * recorded by position so getFragment can hand it back later. Tab views come from createTabView,
 * which draws position 0 as selected. bindSelectedTab and bindUnselectedTab then switch a view
 * between the two looks, and each resets title, text color and background so the view ends in one
 * consistent state.
 */
package app.browse.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.browse.list.BrowseListFragment
import app.browse.listeners.BrowseMapFragment
import colors.ContextColors
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

class BrowseTabsAdapter(parentFragment: Fragment, activity: MainActivity) :
    FragmentStateAdapter(
        parentFragment.childFragmentManager,
        parentFragment.lifecycle
    ) {

    /**
     * Kept as a plain Activity and used as the Context for strings, colors, drawables and
     * inflation.
     */
    private val activity: Activity = activity

    /**
     * Must match the positions handled below, 0 and 1, because getItemCount reports this value.
     */
    private val tabCount = 2

    /**
     * Maps a position to the fragment last returned by createFragment for it; a later call for the
     * same position replaces the entry.
     */
    private val fragments: HashMap<Int, Fragment> = HashMap()

    override fun createFragment(position: Int): Fragment {
        // Any position other than 0 or 1 falls back to a list page.
        val fragment = when (position) {
            0 -> {
                BrowseListFragment()
            }

            1 -> {
                BrowseMapFragment()
            }

            else -> BrowseListFragment()
        }
        fragments?.put(position, fragment)
        return fragment
    }

    /**
     * Position 0 gets the list title; every other position, not only 1, gets the map title.
     */
    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> {
                activity.getString(R.string.browse_tab_list)
            }

            else -> {
                activity.getString(R.string.browse_tab_map)
            }
        }
    }

    /**
     * Position 0 uses the left-tab layout in its selected look. Any other position uses the
     * right-tab layout in the unselected look with no background, so the list tab starts out
     * selected.
     */
    fun createTabView(position: Int): View {
        return when (position) {
            0 -> {
                // Inflated with no parent, so the root's XML layout params are not applied here.
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.browse_viewpager_left_tab, null)
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(ContextColors.getColor(activity, com.app.tgtg.R.color.neutral_10))
                tvTitle.text = getPageTitle(position)
                tvTitle.background =
                    activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
                view
            }
            else -> {
                val view =
                    LayoutInflater.from(activity).inflate(R.layout.browse_viewpager_right_tab, null)
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(
                    ContextColors.getColor(activity, com.app.tgtg.R.color.primary_30)
                )
                tvTitle.text = getPageTitle(position)
                tvTitle.background = null
                view
            }
        }
    }

    /**
     * Selected look is neutral_10 text on the side-specific selected drawable; the view passed in
     * must hold a tabTitle TextView.
     */
    fun bindSelectedTab(view: View, position: Int) {
        when (position) {
            0 -> {
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(ContextColors.getColor(activity, com.app.tgtg.R.color.neutral_10))
                tvTitle.text = getPageTitle(position)
                tvTitle.background =
                    activity.getDrawable(R.drawable.browse_viewpager_left_tab_selected)
            }
            else -> {
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(
                    ContextColors.getColor(activity, com.app.tgtg.R.color.neutral_10)
                )
                tvTitle.text = getPageTitle(position)
                tvTitle.background =
                    activity.getDrawable(R.drawable.browse_viewpager_right_tab_selected)
            }
        }
    }

    /**
     * Unselected look is the same for both sides: primary_30 text and no background, which removes
     * either selected drawable.
     */
    fun bindUnselectedTab(view: View, position: Int) {
        when (position) {
            0 -> {
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(ContextColors.getColor(activity, com.app.tgtg.R.color.primary_30))
                tvTitle.text = getPageTitle(position)
                tvTitle.background = null
            }
            else -> {
                val tvTitle = view.findViewById<TextView>(com.app.tgtg.R.id.tabTitle)
                tvTitle.setTextColor(
                    ContextColors.getColor(activity, com.app.tgtg.R.color.primary_30)
                )
                tvTitle.text = getPageTitle(position)
                tvTitle.background = null
            }
        }
    }

    override fun getItemCount(): Int {
        return tabCount
    }

    /**
     * Returns null for a position whose page has not gone through createFragment yet.
     */
    fun getFragment(position: Int): Fragment? {
        return fragments?.get(position)
    }
}
