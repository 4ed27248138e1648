/*
 * Banner state with priority 7 that cannot be dismissed and stays active until deactivate is
 * called. Showing it does nothing, and hiding it collapses the main tooltip container to GONE.
 */
package app.banner

import app.databinding.MainActivityBinding
import android.view.View

class HiddenViewStep : BannerState() {

    private var visible = true

    override val priority: Int get() = 7

    override val isActive: Boolean get() = visible

    override val isDismissible: Boolean get() = false

    override fun deactivate() {
        visible = false
    }

    override fun onShow(mainViewBinding: MainActivityBinding) {}

    override fun onHide(mainViewBinding: MainActivityBinding) {
        mainViewBinding.tooltipContainer.visibility = View.GONE
    }
}
