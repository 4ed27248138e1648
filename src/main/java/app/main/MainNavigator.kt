/*
 * Finds the main activity's current fragment by tag and opens order screens from that activity.
 */
package app.main

import android.content.Intent
import animation.Destination
import app.base.BaseFragment
import logging.reportError
import app.navigation.startOrderDetails
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.model.remote.OrderType

class MainNavigator(val activity: MainActivity) {
    companion object {
        @JvmField
        var defaultTab = Destination.DISCOVER
    }
    /**
     * When no fragment has the defaultTab tag, the toString of each attached fragment is put in an
     * error report and the activity navigates to defaultTab. The run block's value becomes the
     * result, so navigateToDestination must return a BaseFragment.
     */
    fun getCurrentFragment(): BaseFragment = activity.supportFragmentManager.findFragmentByTag(defaultTab.name) as BaseFragment? ?: kotlin.run {
        val builder = StringBuilder()
        for (fragment in activity.supportFragmentManager.fragments) {
            builder.append(fragment.toString())
            builder.append("\n")
        }
        reportError(null, NullPointerException(String.format("MainNavigator.getCurrentFragment() gave a null fragment with tag %s while these fragments were available {\n%s\n}", defaultTab.name, builder.toString())))
        activity.navigateToDestination(defaultTab, null)
    }
    fun openOrderList() {
        // Started with request code 1000, so any result comes back to the activity's
        // onActivityResult with that code.
        activity.startActivityForResult(Intent(activity, OrderListActivity::class.java), 1000)
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
    fun openOrderDetails(orderId: String, orderType: OrderType) {
        startOrderDetails(activity, orderId, orderType, null)
    }
}
