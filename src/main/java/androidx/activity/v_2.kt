/*
 * Routes a back press to one of many behaviours, chosen by an integer mode tag and applied to a
 * target object, both fixed when the callback is built. The dispatcher calls handleOnBackPressed,
 * which casts the target to the type its mode expects. From there it pops a fragment or navigation
 * back stack, calls a lambda, or closes, redirects or updates a particular screen. The caller must
 * pair each mode with a matching target, because a mismatch surfaces only at press time as a
 * ClassCastException.
 */
package androidx.activity

import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.app.tgtg.R
import com.app.tgtg.activities.ServerMessageActivity
import com.app.tgtg.activities.charity.CharityDocumentsActivity
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.ixnelor.IxneLorActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.login.email.EmailAccessActivity
import com.app.tgtg.activities.login.email.EmailCodeAccessActivity
import com.app.tgtg.activities.login.optin.OptInActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.activities.postpurchase.phone.DrareFenFragment
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.LegalActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import app.discover.DiscoverFragment
import app.helpcenter.HelpCenterFragment
import androidx.work.WorkManager
import androidx.navigation.NavController
import animation.Destination
import animation.DestinationNavigator
import androidx.navigation.fragment.NavHostFragment
import onboarding.OnboardingFragment
import app.order2.AppSettings2
import app.discover.view.DimensionUtils
import app.webview.WebViewFragment

/**
 * An [OnBackPressedCallback] that runs the back handling selected by [d] for the
 * function, component or screen held in [e].
 */
class v_2 : OnBackPressedCallback {
    /**
     * Mode tag read once per press. Values 0 to 28 each have their own branch, and any other value
     * falls through to the last branch, which casts e to PrivacyActionActivity.
     */
    @JvmField
    val d: Int

    /**
     * Target of the back handling, kept as Any. Its runtime type must match the branch chosen by
     * d, or the cast in handleOnBackPressed throws.
     */
    @JvmField
    val e: Any

    /**
     * Used for the screen-specific modes. The callback starts enabled, so it takes presses as soon
     * as it is registered.
     */
    constructor(d: Int, e: Any) : super(true) {
        this.d = d
        this.e = e
    }

    /**
     * Mode 0 wraps a lambda and lets the caller pick the initial enabled state through z.
     */
    constructor(function: (OnBackPressedCallback) -> Unit, z: Boolean) : super(z) {
        this.d = 0
        this.e = function
    }

    /**
     * Mode 2 starts disabled and handles no press until it is enabled elsewhere.
     */
    constructor(navController: NavController) : super(false) {
        this.d = 2
        this.e = navController
    }

    /**
     * Mode 1 also starts disabled.
     */
    constructor(fragmentManager: FragmentManager) : super(false) {
        this.d = 1
        this.e = fragmentManager
    }

    @Suppress("UNCHECKED_CAST")
    override fun handleOnBackPressed() {
        when (this.d) {
            // The lambda receives this callback, so it can read or change the callback's own
            // state, such as its enabled flag.
            0 -> (this.e as (OnBackPressedCallback) -> Unit).invoke(this)

            1 -> {
                val fragmentManager = this.e as FragmentManager
                // Running pending transactions first makes the back stack count include
                // transactions committed but not yet executed. Without this, a just-committed
                // entry might be missed and the press dropped.
                fragmentManager.executePendingTransactions()
                // The manager's own back callback is enabled while its back stack has entries.
                if (fragmentManager.backStackEntryCount > 0) {
                    // This pops the top entry synchronously. With an empty stack the press is
                    // still consumed, but nothing happens.
                    fragmentManager.popBackStackImmediate()
                }
            }

            2 -> {
                val navController = this.e as NavController
                // With an empty back stack the press is consumed and nothing happens; otherwise
                // the current destination is popped and the listeners are told.
                navController.popBackStack()
            }

            3 -> {
                val activity = this.e as ServerMessageActivity
                // While isBackBlocked is true the press is swallowed and the activity stays open.
                // Otherwise result code 1 is set before finish so the caller receives it.
                if (!activity.isBackBlocked) {
                    activity.setResult(1)
                    activity.finish()
                }
            }

            // Modes 6, 18, 19 and 28 and the default branch use the same helper. Modes 10 and 25
            // to 27 pass an extra flag.
            4 -> DimensionUtils.closeScreen(this.e as CharityDocumentsActivity)
            5 -> {
                val activity = this.e as DonationActivity
                // If the activity is not the task root, finishing reveals the screen beneath. As
                // task root it stays open and DISCOVER is opened with the stack cleared instead.
                // Modes 9 and 16 follow the same pattern.
                if (!activity.isTaskRoot()) {
                    activity.finish()
                } else {
                    val navigator = DestinationNavigator(activity)
                    navigator.destination = Destination.DISCOVER
                    navigator.clearStack = true
                    navigator.navigate()
                }

                // The slide transition is applied in both branches.
                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }

            6 -> DimensionUtils.closeScreen(this.e as HelpCenterActivity)
            7 -> {
                val fragment = this.e as HelpCenterFragment
                val navController = NavHostFragment.findNavController(fragment)
                val activity = fragment.requireActivity()
                // The activity closes only when nothing is left to pop.
                if (!navController.popBackStack()) {
                    activity.finish()
                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                }
            }

            8 -> {
                val activity = this.e as IxneLorActivity
                // Unlike mode 5, a blocked press skips both the navigation and the transition.
                if (!activity.isBackBlocked) {
                    if (activity.isTaskRoot && !activity.isBackBlocked) {
                        val navigator = DestinationNavigator(activity)
                        navigator.destination = Destination.DISCOVER
                        navigator.clearStack = true
                        navigator.navigate()
                    } else {
                        activity.finish()
                    }

                    activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
                }
            }

            9 -> {
                val activity = this.e as ItemViewActivity
                if (!activity.isTaskRoot()) {
                    activity.finish()
                } else {
                    val navigator = DestinationNavigator(activity)
                    navigator.destination = Destination.DISCOVER
                    navigator.clearStack = true
                    navigator.navigate()
                }

                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }

            10 -> DimensionUtils.closeScreen(this.e as EmailAccessActivity, true)
            11 -> {
                val activity = this.e as EmailCodeAccessActivity
                DimensionUtils.hideKeyboard(activity)
                // This stops any work queued under that unique name before the screen closes.
                WorkManager.getInstance(activity).cancelUniqueWork("UserPolling2")
                activity.finish()
            }

            12 -> {
                val fragment = this.e as OnboardingFragment
                val binding = fragment.binding
                // On the first page the press is consumed with no effect, so onboarding cannot be
                // left with back.
                if (binding.onboardingViewPager.currentItem != 0) {
                    val viewPager = fragment.binding.onboardingViewPager
                    DimensionUtils.movePageBack(viewPager)
                }
            }

            13 -> {
                val activity = this.e as OptInActivity
                // When canGoBack is false the press does nothing. Otherwise back acts as the view
                // model's skip.
                if (activity.canGoBack) {
                    activity.viewModel.skip()
                }
            }

            14 -> {
                val activity = this.e as MainActivity
                val currentFragment = activity.navigator.getCurrentFragment()
                // Three cases: a web view page, the discover tab, or any other tab.
                if (currentFragment is WebViewFragment) {
                    val webViewFragment = activity.navigator.getCurrentFragment() as WebViewFragment
                    // In-page history is walked back first, and the activity finishes only once
                    // the web view has nothing left to go back to.
                    if (webViewFragment.binding!!.webView.canGoBack()) {
                        webViewFragment.binding!!.webView.goBack()
                    } else {
                        activity.finish()
                    }
                } else if (currentFragment is DiscoverFragment) {
                    activity.finish()
                } else {
                    val itemId: Int
                    // For example, a business user with isBusinessMode stored as true goes to
                    // item_my_store. A business user with the flag false or missing, or any
                    // non-business user, goes to item_discover.
                    if (activity.viewModel.userRepository.getCurrentUser().isBusiness()) {
                        if (AppSettings2.settings.getBoolean("isBusinessMode", false)) {
                            itemId = R.id.item_my_store
                        } else {
                            itemId = R.id.item_discover
                        }
                    } else {
                        itemId = R.id.item_discover
                    }

                    // Back from a secondary tab switches tabs instead of closing the app.
                    activity.binding!!.bottomNavigationBar.setSelectedItemId(itemId)
                }
            }

            15 -> {
                val fragment = this.e as DiscoverFragment
                // Back first clears an open search or active filters through hideSearch, and
                // finishes the host activity only when neither is active. If the fragment has no
                // activity, the safe call does nothing.
                if (!fragment.searchActive && !fragment.hasActiveFilters()) {
                    fragment.getActivity()?.finish()
                } else {
                    fragment.hideSearch()
                }
            }

            16 -> {
                val activity = this.e as ManufacturerItemDetailsActivity
                if (!activity.isTaskRoot()) {
                    activity.finish()
                } else {
                    val navigator = DestinationNavigator(activity)
                    navigator.destination = Destination.DISCOVER
                    navigator.clearStack = true
                    navigator.navigate()
                }

                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }

            17 -> {
                val activity = this.e as ManufacturerAboutActivity
                // For example, on page 2 back moves to an earlier page, while on page 0 it
                // finishes the activity.
                if (activity.binding!!.aboutViewPager.currentItem == 0) {
                    activity.finish()
                } else {
                    val viewPager = activity.binding!!.aboutViewPager
                    DimensionUtils.movePageBack(viewPager)
                }
            }

            18 -> DimensionUtils.closeScreen(this.e as ManufacturerOrderActivity)
            19 -> DimensionUtils.closeScreen(this.e as OrderActivity)
            20 -> {
                // The shown flag is stored before the choice is sent, and back counts as declining
                // (false).
                AppSettings2.setDrareFenShown(true)
                val fragment = this.e as DrareFenFragment
                fragment.postPurchaseViewModel.sendEmailChoice(false)
            }

            21 -> {
                val activity = this.e as StoreViewActivity
                // Unlike mode 5, finish runs in both cases. As task root, DISCOVER is started with
                // the stack cleared before this activity finishes.
                if (activity.isTaskRoot()) {
                    val navigator = DestinationNavigator(activity)
                    navigator.destination = Destination.DISCOVER
                    navigator.clearStack = true
                    navigator.navigate()
                }

                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }

            22 -> {
                // The activity finishes on every press, with no task-root check.
                val activity = this.e as BrowseBucketActivity
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
            }

            23 -> {
                val activity = this.e as ContactUsActivity
                // While the popup is showing the press does nothing. The exit animation depends on
                // whether the view model marks the screen as modal.
                if (!activity.popup.isShowing()) {
                    activity.finish()
                    if (activity.viewModel.isModal) {
                        activity.overridePendingTransition(
                            R.anim.stay,
                            R.anim.slide_out_from_top_to_bottom
                        )
                    } else {
                        activity.overridePendingTransition(
                            R.anim.slide_in_from_left_to_right,
                            R.anim.slide_out_from_left_to_right
                        )
                    }
                }
            }

            24 -> {
                val activity = this.e as AutoRefundActivity
                // The popup is dismissed before finishing, and result code 1002 is set before
                // finish so the caller receives it.
                activity.popup.dismiss()
                activity.setResult(1002)
                activity.finish()
                activity.overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
            }

            // Modes 25 to 27 pass slideDown = true, while modes 4, 6, 18, 19 and 28 and the
            // default branch leave it out.
            25 -> DimensionUtils.closeScreen(
                this.e as Co2eSavedActivity,
                slideDown = true
            )

            26 -> DimensionUtils.closeScreen(this.e as MoneySavedActivity, slideDown = true)
            27 -> DimensionUtils.closeScreen(this.e as OrderListActivity, slideDown = true)
            28 -> DimensionUtils.closeScreen(this.e as LegalActivity)
            else -> DimensionUtils.closeScreen(this.e as PrivacyActionActivity)
        }
    }
}
