/*
 * Handles a button click in one of the discover dialogs; every path dismisses the dialog. Type 0
 * stores a per-user flag that the loyalty welcome was seen, then tracks the hide. Type 1 loads a
 * referral bucket, marks the active referral round shown, sets the share state and tracks an
 * invite event. Any other type does the same without sharing or tracking, picking the bucket from
 * the acceptance state.
 */
package app.discover

import android.view.View
import app.order2.AppSettings2 as AppSettings
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.analytics3.TrackingPlacement
import discover.LoyaltyType
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper

/**
 * Click handler for the discover dialogs; [type] selects the dialog:
 * 0 = loyalty card welcome, 1 = invite friends, otherwise dismissing the referral dialog.
 */
class DialogClickListener(
    private val fragment: DiscoverFragment,
    private val dialog: AlertDialogWrapper,
    private val type: Int = 0
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                dialog.dismiss()
                val editor = AppSettings.usersettings.edit()
                // The current user id is cached after it is first read from the settings
                if (AppSettings.currentUserId == null) {
                    AppSettings.currentUserId = AppSettings.settings.getString("currentUserId", null)
                }
                // The flag key starts with the user id, so each user on the device has their own
                // flag; id "42" gives "42_loyaltyCardWelcomeDialogSeen".
                editor.putBoolean(
                    "${AppSettings.currentUserId}_loyaltyCardWelcomeDialogSeen",
                    true
                ).apply()
                fragment.discoverViewModel.trackHideLoyalty(LoyaltyType.POPUP)
                return
            }
            1 -> {
                val discoverViewModel = fragment.discoverViewModel
                if (discoverViewModel.isReferralActive()) {
                    // Bucket 4 is loaded only while a referral is active.
                    discoverViewModel.loadBucket(4)
                }
                // The two-round and three-round checks are independent, so both markers are set if
                // both are true.
                if (discoverViewModel.isReferralOneOfTwo()) {
                    AppSettings.markReferralOneOfTwoShown()
                    discoverViewModel.shareState.value = true
                }
                if (discoverViewModel.isReferralOneOfThree()) {
                    AppSettings.markReferralOneOfThreeShown()
                    discoverViewModel.shareState.value = true
                }
                dialog.dismiss()
                fragment.discoverViewModel.eventTrackingManager.trackEvent(
                    TrackingEvent.ACTION_INVITE_FRIENDS,
                    AnalyticsKey.SOURCE,
                    TrackingPlacement.POPUP
                )
                return
            }
            else -> {
                val discoverViewModel2 = fragment.discoverViewModel
                if (discoverViewModel2.isReferralActive()) {
                    // An acceptance state of 1 loads bucket 2, and any other value loads bucket 3.
                    if (discoverViewModel2.referralAcceptanceState == 1) {
                        discoverViewModel2.loadBucket(2)
                    } else {
                        discoverViewModel2.loadBucket(3)
                    }
                }
                if (discoverViewModel2.isReferralOneOfTwo()) {
                    AppSettings.markReferralOneOfTwoShown()
                }
                if (discoverViewModel2.isReferralOneOfThree()) {
                    AppSettings.markReferralOneOfThreeShown()
                }
                dialog.dismiss()
                return
            }
        }
    }
}
