package androidx.viewpager2.adapter

import androidx.viewpager2.widget.ViewPager2

/**
 * The page-change callback that the manufacturer about screen (kind 4) and the NPS rating view
 * (kind 5) register on their pagers. Neither screen reads a page change from it: the pages
 * themselves and the tab strip follow the pager.
 */
class b_2(private val kind: Int, private val target: Any?) : ViewPager2.OnPageChangeCallback()
