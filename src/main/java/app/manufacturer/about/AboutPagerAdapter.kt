/*
 * Serves a caller-built list of fragments to a ViewPager2. Pages are added with addFragment before
 * the pager binds, the item count is the list size, and createFragment returns the stored instance
 * at that position.
 */
package app.manufacturer.about

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class AboutPagerAdapter(activity: FragmentActivity): FragmentStateAdapter(activity.supportFragmentManager, activity.lifecycle) {
    val fragments: ArrayList<Fragment> = ArrayList()

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }
}
