/*
 * Shows the steps after a purchase or donation inside one navigation host. onCreate inflates the
 * post-purchase graph and picks the donation or purchase success page as the start destination. It
 * then begins collecting with PostPurchaseStateCollector. In the companion, navigateToStep maps
 * each state to a prompt fragment when the user's phone, e-mail and notification settings call for
 * it. Otherwise it calls sendEmailChoice(false) on the view model, the same call a declined prompt
 * makes. Its final branch leaves through DestinationNavigator.
 */
package com.app.tgtg.activities.postpurchase

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import animation.Destination
import animation.DestinationNavigator
import animation.MainAction
import app.activity.base.InjectableActivity
import com.app.tgtg.R
import kotlinx.coroutines.launch
import app.postpurchase.PostPurchaseState
import app.postpurchase.PostPurchaseStateCollector
import app.order2.AppSettings2 as AppSettings
import util.isValid

class PostPurchaseActivity : InjectableActivity(19) {
	lateinit var navController: NavController
	val viewModel: PostPurchaseViewModel by viewModels()
	companion object {
		const val DEFAULT_FLAGS2 = 0

		fun navigateTo(activity: PostPurchaseActivity, step: Int) {
			val navController = activity.navController
			// With a null bundle, the prompt destinations receive no arguments.
			val bundle: Bundle? = null
			navController.navigate(step, bundle)
		}

		fun navigateToStep(activity: PostPurchaseActivity, state: PostPurchaseState) {
			val DISCOVER = Destination.DISCOVER
			val PURCHASE_COMPLETE = MainAction.PURCHASE_COMPLETE
			val MNU_PURCHASE_COMPLETE = MainAction.MNU_PURCHASE_COMPLETE
			val MANUFACTURER = Destination.MANUFACTURER

			// This branches on the enum's declaration position, so reordering PostPurchaseState's
			// constants changes which branch a state takes. Any ordinal above 5 matches no branch
			// and does nothing.
			when(state.ordinal) {
				0 -> {
					if (activity.shouldRequestNotifications()){
						navigateTo(activity, R.id.toNotificationExplanationFragment)
					} else {
						activity.viewModel.sendEmailChoice(false)
					}
				}
				1 -> {
					if (activity.shouldRequestPhone()){
						navigateTo(activity, R.id.toPhoneExplanationFragment)
					} else {
						activity.viewModel.sendEmailChoice(false)
					}
				}
				2 -> {
					// Both a stored phone with notifications off and the state's sendFinalItem
					// flag are needed. If either is missing, the step is passed over.
					if (activity.shouldRequestPhone() && state.sendFinalItem){
						navigateTo(activity, R.id.toDrareFenFragment)
					} else {
						activity.viewModel.sendEmailChoice(false)
					}
				}
				3 -> {
					if (activity.viewModel.user.email.isValid && state.sendFinalItem){
						navigateTo(activity, R.id.toEmailPromptFragment)
					} else {
						activity.viewModel.sendEmailChoice(false)
					}
				}
				4 -> {
					if (activity.viewModel.user.email.isValid){
						navigateTo(activity, R.id.toEmailExplanationFragment)
					} else {
						activity.viewModel.sendEmailChoice(false)
					}
				}
				5 -> {
					// isManufacture wins over returnToManufacturer. Only this path forwards the
					// saved RECEIPT_ID, and only the manufacturer path below tags the source
					// screen.
					if (activity.viewModel.isManufacture) {
						DestinationNavigator(activity)
							.setAction(MNU_PURCHASE_COMPLETE)
							.setDestination(DISCOVER)
							.setReceiptId(activity.viewModel.savedStateHandle.get<String>("RECEIPT_ID"))
							.navigate()
					} else if (activity.viewModel.returnToManufacturer) {
						DestinationNavigator(activity)
							.setAction(PURCHASE_COMPLETE)
							.setDestination(MANUFACTURER)
							.setSourceScreen("Celebration_Screen")
							.navigate()
					} else {
						DestinationNavigator(activity)
							.setAction(PURCHASE_COMPLETE)
							.setDestination(DISCOVER)
							.navigate()
					}
				}
			}
		}
	}

	fun shouldRequestNotifications(): Boolean {
		// True only on API 33 or later, where notifications need a runtime permission, while
		// notifications are off and the user is not marked as having denied them permanently.
		val enabled = (Build.VERSION.SDK_INT >= 33) &&
			!NotificationManagerCompat.from(this).areNotificationsEnabled() &&
			!AppSettings.appsettings.getBoolean("notificationPermissionPermanentlyDenied", false)
		return enabled
	}

	fun shouldRequestPhone(): Boolean {
		val phoneStored = viewModel.user.phoneNumber.isValid
		// True only when a stored phone number passes isValid and notifications are disabled.
		return phoneStored && !NotificationManagerCompat.from(this).areNotificationsEnabled()
	}

	/**
	 * The celebration page's "not now": the flow goes on with its next prompt and ends on the main
	 * screen's completed purchase (the orders), as a declined prompt does.
	 */
	fun goBackToFutureOrders() {
		viewModel.sendEmailChoice(false)
	}

	/** Opens the how-to-parcel video (its id from the celebration page's string) in a viewer app. */
	fun openTipsHowToParcel(videoId: String) {
		// If no installed app handles ACTION_VIEW for the address, startActivity throws
		// ActivityNotFoundException.
		startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)))
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_post_purchase)
		defaultFullscreenFix()

		val navHostFragment =
			supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
		// This is set before the graph and the collector, since navigateTo reads this lateinit
		// field and would throw if it were still unset.
		navController = navHostFragment.navController

		val navInflater = navController.navInflater
		val graph = navInflater.inflate(R.navigation.post_purchase_navigation)
		// A missing flag counts as a purchase.
		val isDonation = viewModel.savedStateHandle.get<Boolean>("IS_DONATION") ?: false

		if (isDonation) {
			graph.setStartDestination(R.id.donationSuccessFragment)
			// The donation page starts with no arguments. Only the purchase page gets SHARING_URL,
			// which may be null.
			navController.setGraph(graph, null)
		} else {
			graph.setStartDestination(R.id.purchaseSuccessFragment)
			val arguments = Bundle()
			arguments.putString("SHARING_URL", viewModel.savedStateHandle.get<String>("SHARING_URL"))
			navController.setGraph(graph, arguments)
		}

		// The collection runs in lifecycleScope, so it is cancelled when the activity is
		// destroyed.
		this.lifecycleScope.launch { PostPurchaseStateCollector(this@PostPurchaseActivity).collect() }
	}
}
