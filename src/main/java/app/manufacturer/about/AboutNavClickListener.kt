/*
 * Handles the about screen's navigation buttons using an index fixed at construction: 0 pages the
 * activity's view pager back, 1 pages it forward, and 2 or any other value closes the activity.
 */
package app.manufacturer.about

import android.view.View
import app.discover.view.DimensionUtils
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity

class AboutNavClickListener(private val activity: ManufacturerAboutActivity,
            private val index: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {

            when(index) {
                0 ->  DimensionUtils.movePageBack(activity.binding!!.aboutViewPager)

                1 -> DimensionUtils.movePageForward(activity.binding!!.aboutViewPager)

                2 -> { activity.finish() }

                else -> { activity.finish() }
            }
    }
}
