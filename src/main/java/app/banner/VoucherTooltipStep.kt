/*
 * Banner state with priority 6 that can be dismissed; whether it is active is decided once, at
 * construction, from a stored per-user flag. onShow hides the tooltip container and the alert
 * banner, and it fades two included views upward before setting them GONE. onHide hides the whole
 * included layout. deactivate clears shouldShow for the life of this instance.
 */
package app.banner

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import app.databinding.MainActivityBinding
import app.layout.getBooleanPreference
import app.order2.AppSettings2
import animation.AnimatorCallbacks
import com.app.tgtg.customview.BottomFadingScrollView
import com.app.tgtg.model.remote.voucher.Voucher

class VoucherTooltipStep(val voucherDetailsList: List<Voucher>) : BannerState() {

    override val priority: Int = 6
    var shouldShow: Boolean
    private val dismissable = true

    init {
        // The user settings are read before the current user id is loaded below.
        val savedCurrentUserSettings = AppSettings2.usersettings

        // The cached user id is filled from the "currentUserId" setting only when it is still
        // null, and it can stay null if that setting is absent.
        if (AppSettings2.currentUserId == null) {
            AppSettings2.currentUserId = AppSettings2.settings.getString("currentUserId", null)
        }
        // shouldShow is the negation of the stored "_voucherToolTipHasBeenSeen" preference for the
        // current user.
        shouldShow = !getBooleanPreference(
            AppSettings2.currentUserId,
            "_voucherToolTipHasBeenSeen",
            savedCurrentUserSettings,
            false
        )
    }

    override val isActive: Boolean get() = shouldShow

    override val isDismissible: Boolean get() = dismissable

    override fun deactivate() {
        shouldShow = false
    }

    override fun onShow(mainViewBinding: MainActivityBinding) {
        mainViewBinding.tooltipContainer.visibility = View.GONE
        val binding = mainViewBinding.includedBinding
        val viewsToHide = arrayOf(
            binding.bottomRightSize as BottomFadingScrollView,
            binding.bottomLeftSize as ImageView
        )
        val banner = mainViewBinding.alertBanner
        viewsToHide.forEach { view ->
            view.clearAnimation()
            // Each view fades to alpha 0 and rises by half the banner's height over 300 ms; for
            // example, a banner 120 px tall gives a translationY of -60. clearAnimation first
            // stops any running view animation.
            view.animate()
                .alpha(0f)
                .translationY(-banner.height / 2f)
                .setDuration(300L)
                .setInterpolator(AccelerateInterpolator())
                .setListener(AnimatorCallbacks(
                    onEnd = ViewVisibilityConsumer(view, 0)
                ))
                .start()
        }
        // The banner's height has already been read for the offset above before the banner is set
        // GONE here.
        banner.visibility = View.GONE
    }

    override fun onHide(mainViewBinding: MainActivityBinding) {
        mainViewBinding.includedBinding.root.visibility = View.GONE
    }
}
