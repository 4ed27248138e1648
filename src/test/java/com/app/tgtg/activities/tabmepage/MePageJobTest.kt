/*
 * Exercises the Me tab and the screens it leads to. Each test uses a fresh signed-in SignedInApp
 * session whose server state is seeded or read through session.stub.backend. Screens are mostly
 * built from the intent the previous screen started, taken with shadowOf(...).nextStartedActivity
 * or SignedInApp.nextScreen, and idleUntil waits for asynchronous loads before asserting. Helpers
 * open settings, the profile with its home address editor and the payment page, and add a voucher
 * code. serverUser reads the server's copy of the user so saves can be checked.
 */
package com.app.tgtg.activities.tabmepage

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import android.widget.RadioButton
import android.widget.RadioGroup
import app.databinding.ToolbarBinding
import app.di.ScopedProviders
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.address.EditAddressActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.VoucherClaimedActivity
import com.app.tgtg.model.remote.Server
import kotlinx.serialization.json.jsonArray
import app.api.ApiService
import app.order2.UserSession
import kotlinx.coroutines.runBlocking
import com.app.tgtg.activities.tabmepage.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.privacyaction.PrivacyActionActivity
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.mepage.MePageFragment
import app.order2.AppSettings2
import app.order2.AuthRepository
import com.app.tgtg.R
import android.view.View
import android.os.Looper
import java.time.Duration
import androidx.core.view.children
import androidx.core.view.isVisible
import app.discover.DiscoverFragment
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import app.userreferral.VoucherViewHolder
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.ProfileActivity
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.PaymentDetailActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.addvoucher.AddVoucherActivity
import com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail.VoucherDetailActivity
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Me tab and the settings it opens, from the main screen as the splash opens it, against the
 * backend stand-in: log out, the profile and its name editor, the payment page and a voucher code,
 * notification settings, the CO2e impact and inviting friends, the home address, a friend's referral
 * code and the server switch.
 */
@RunWith(RobolectricTestRunner::class)
class MePageJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    // The settings page as the Me page's settings row opens it
    private fun openSettings(): SettingsActivity {
        // Settings is built straight from an explicit intent, skipping the Me tab; the first test
        // covers the tab's own row click.
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theMeTabOpensSettingsWhereLoggingOutLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash's next intent is what opens the main screen below, as at app start.
        val next = SignedInApp.nextScreen(splash)
        // A location is stored before the main screen is built from that intent.
        AppSettings2.setLocation(55.6761, 12.5683)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val me = session.openMeTab(main)

        // The rows read their titles
        assertEquals(main.getString(R.string.settings_title), me.binding.miSettings.titleView.text.toString())
        me.binding.miSettings.performClick()
        // The click starts the settings activity. Its intent is taken from the main screen's
        // shadow and used to build that activity.
        val toSettings = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, toSettings.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, toSettings).setup().get()
        assertEquals(main.getString(R.string.settings_log_out), settings.binding.logoutItem.titleView.text.toString())
        settings.binding.logoutItem.performClick()
        // Logging out hands back an intent that restarts the app, and a fresh splash is built from
        // it below.
        val restart = SignedInApp.nextScreen(settings)!!
        // The tokens are already gone by the time the restart intent is read.
        assertFalse((session.component.tokenManagerProvider.get() as AuthRepository).isLoggedIn())
        val again = Robolectric.buildActivity(SplashActivity::class.java, restart).setup().get()
        // Without a login, the splash routes to LoginActivity instead of the main screen.
        assertEquals(LoginActivity::class.java.name, SignedInApp.nextScreen(again)!!.component!!.className)
    }

    @Test
    fun theProfileShowsTheUserAndAnEditedNameReachesTheServer() {
        val settings = openSettings()
        settings.binding.accountItem.performClick()
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The profile fills in asynchronously, and a non-empty e-mail row marks that the user has
        // loaded.
        session.idleUntil { profile.binding.emailItem.subTitleView.text.isNotEmpty() }
        assertEquals("Anna Berg", profile.binding.nameItem.subTitleView.text.toString())
        assertEquals("anna@example.org", profile.binding.emailItem.subTitleView.text.toString())

        profile.binding.nameItem.performClick()
        val editor = Robolectric.buildActivity(EditDataActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        editor.binding.nameEditText.setText("Anna Lund")
        // The toolbar's action button saves the edited name, and the server's copy is polled until
        // the new name arrives.
        editor.binding.toolbar.actionButton.performClick()
        fun serverName() = serverUser()["name"]!!.jsonPrimitive.content
        session.idleUntil { serverName() == "Anna Lund" }
        assertEquals("Anna Lund", serverName())
    }

    /** The user as the server holds it, read under the lock its requests hold (the app may be writing it). */
    private fun serverUser() = synchronized(session.stub.backend) { (session.stub.backend.startup("1").body as JsonObject)["user"]!!.jsonObject }

    /** The profile, opened from the settings once it shows the user, and its home address's editor. */
    private fun openHomeAddressEditor(): Pair<ActivityController<ProfileActivity>, EditAddressActivity> {
        val settings = openSettings()
        settings.binding.accountItem.performClick()
        // The controller is kept, not just the activity, so callers can pause and resume the
        // profile later.
        val profileScreen = Robolectric.buildActivity(ProfileActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val profile = profileScreen.get()
        session.idleUntil { profile.binding.emailItem.subTitleView.text.isNotEmpty() }
        profile.binding.homeAddressItem.performClick()
        return profileScreen to Robolectric.buildActivity(EditAddressActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
    }

    /** The payment page, opened from settings. */
    private fun openPaymentPage(): PaymentDetailActivity {
        val settings = openSettings()
        settings.binding.paymentItem.performClick()
        return Robolectric.buildActivity(PaymentDetailActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    /** Adds the voucher [code] from [payment]'s add button; the screen that opens next. */
    private fun addVoucher(payment: PaymentDetailActivity, code: String): Intent {
        payment.binding.btnAddVoucher.performClick()
        val add = Robolectric.buildActivity(AddVoucherActivity::class.java, shadowOf(payment).nextStartedActivity).setup().get()
        add.binding.voucherInput.setText(code)
        add.binding.submitButton.performClick()
        // Returns the intent the add-voucher screen hands on after the code is submitted. The
        // activity it names depends on the code, as the voucher and referral tests show.
        return SignedInApp.nextScreen(add)!!
    }

    @Test
    fun thePaymentPageListsTheSavedCardAndAVoucherCodeIsAdded() {
        val payment = openPaymentPage()
        // This waits for the saved cards to load; activeAdapter!! fails if the page has no adapter
        // yet.
        session.idleUntil { payment.activeAdapter!!.itemCount > 0 }
        // Every adapter item is cast to SavedCardItem, so any other row type fails the test, and
        // exactly one card is expected.
        assertEquals(listOf("card-1"), payment.activeAdapter!!.adapterItems.map { (it as app.paymentdetail.SavedCardItem).paymentOption.cardIdentifier })

        val detail = addVoucher(payment, "WELCOME10")
        assertEquals(VoucherDetailActivity::class.java.name, detail.component!!.className)
        // The voucher travels as a parcelable extra, so its name can be checked before its page is
        // built.
        assertEquals("Welcome voucher", (detail.getParcelableExtra<VoucherDetails>("voucher"))!!.name)
        // The voucher's page opens with its name
        val page = Robolectric.buildActivity(VoucherDetailActivity::class.java, detail).setup().get()
        assertEquals("Welcome voucher", page.findViewById<android.widget.TextView>(R.id.tvVoucherTitle).text.toString())
    }

    @Test
    fun moneySavedShowsWhatTheCollectedBagsWereWorthLessWhatWasPaid() {
        // Two of the seed's bread bags (price 35.00, worth 105.00), reserved, paid and collected
        val backend = session.stub.backend
        val order = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(2))))
        // The order id sits inside the response's "order" object, and the pay and redeem calls
        // that mark the bags collected need it.
        val orderId = (order["order"] as JsonObject)["order_id"]!!.jsonPrimitive.content
        backend.pay("1", orderId, JsonObject(emptyMap()))
        backend.redeem("1", orderId)

        val intent = Intent(RuntimeEnvironment.getApplication(), MoneySavedActivity::class.java)
        val screen = Robolectric.buildActivity(MoneySavedActivity::class.java, intent).setup().get()
        val total = screen.findViewById<TextView>(R.id.tvTotal)
        // Two bags worth 105.00 each, less two paid at 35.00, gives 210 − 70 = 140. contains is
        // used because the total is shown formatted around that number.
        session.idleUntil { total.text.contains("140") }
        assertTrue(total.text.toString(), total.text.contains("140"))
    }

    @Test
    fun aConfirmedAccountDeletionSignsOutToLogin() {
        // The profile is built directly, since account deletion starts from its delete row.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ProfileActivity::class.java)).setup().get()
        profile.binding.deleteAccountItem.performClick()
        val privacy = Robolectric.buildActivity(PrivacyActionActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        privacy.binding.btnAction.performClick()
        // The confirmation pops up once the screen's queue runs
        session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        // The popup's positive button confirms the deletion.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive).performClick()

        assertEquals(LoginActivity::class.java.name, SignedInApp.nextScreen(privacy)!!.component!!.className)
        // Besides routing to login, the locally stored user is cleared.
        assertNull(UserSession.getUserData().userId)
        // The server no longer knows the session.
        assertTrue(runBlocking { (session.component.apiServiceProvider.get() as ApiService).getPushNotificationSettings() }.isFailure)
    }

    @Test
    fun aSwitchedOffNotificationGroupIsSavedOnTheServer() {
        val settings = openSettings()
        settings.binding.notificationsItem.performClick()
        val screen = Robolectric.buildActivity(NotificationSettingsActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // The settings load from the server asynchronously, so the toggles are read only once they
        // are set.
        session.idleUntil { screen.viewModel.pushNotificationsSettings != null }
        assertTrue(screen.binding.announcementsToggle.isChecked)

        // The row's inner switch takes the click, then submit sends the settings. The server's
        // copy is polled until announcements reads false.
        screen.binding.announcementsToggle.switch.performClick()
        screen.binding.submitButton.performClick()
        // The server keeps the flag as a JSON primitive, so its content is compared as the string
        // "false".
        fun saved() = ((session.stub.backend.pushSettings("1")["push_notification_settings"] as JsonObject)["announcements"])!!.jsonPrimitive.content
        session.idleUntil { saved() == "false" }
        assertEquals("false", saved())
    }

    @Test
    fun theMeTabsCo2eEntryShowsWhatTheCollectedBagsSaved() {
        // Two bags collected: 5.4 kg CO2e, at the stand-in's 0.5 kg a kWh 10 kWh of electricity
        val backend = session.stub.backend
        // This is the same two-bag order as the money-saved test. It is created, paid and redeemed
        // on the server before the main screen opens, so the Me tab reads the collected bags.
        val order = backend.createOrder("1", "100", JsonObject(mapOf("item_count" to JsonPrimitive(2))))
        val orderId = (order["order"] as JsonObject)["order_id"]!!.jsonPrimitive.content
        backend.pay("1", orderId, JsonObject(emptyMap()))
        backend.redeem("1", orderId)
        val main = session.openMainScreen()
        val me = session.openMeTab(main)

        me.binding.miCo2eSaved.performClick()
        val screen = Robolectric.buildActivity(Co2eSavedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The electricity view's f field is cast to TextView, and its text stays empty until the
        // impact figures arrive.
        val electricity = screen.binding.electricity.f as TextView
        session.idleUntil { electricity.text.isNotEmpty() }
        // The text is compared against the app's own formatted string, so the check does not
        // depend on the surrounding wording.
        assertEquals(screen.getString(R.string.co2e_saved_electricity_value, "10"), electricity.text.toString())
    }

    @Test
    fun inviteFriendsSharesAnUnusedReferralVoucherWithItsLink() {
        // The start sync stores the user's referral vouchers; the Me page's referral card opens the invite screen
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val intent = Intent(RuntimeEnvironment.getApplication(), InviteFriendsActivity::class.java)
        val invite = Robolectric.buildActivity(InviteFriendsActivity::class.java, intent).setup().get()
        // The invite screen lists the two referral vouchers the start sync stored.
        assertEquals(2, invite.adapter.itemCount)

        // Position 0 is taken as the unused voucher; the cast fails if that row is not a
        // VoucherViewHolder.
        val unused = invite.binding.rvVouchers.findViewHolderForAdapterPosition(0) as VoucherViewHolder
        unused.binding.actionButton.performClick()
        val chooser = SignedInApp.nextScreen(invite)!!
        // The share goes through a chooser, so the text is read from the wrapped intent under
        // EXTRA_INTENT.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("ANNA-FRIEND-1"))
        // In the link, campaigncode and the code are joined by a slash percent-encoded as %2F.
        assertTrue(text, text.contains("campaigncode%2FANNA-FRIEND-1"))
    }

    @Test
    fun theMeTabShowsTheLoyaltyCardWithItsStampsAfterDiscoverWasLeft() {
        // Anna's card holds 3 stamps: Discover slides its banner in, and the tab is left while it slides
        val main = session.openMainScreen()
        // Discover is opened first and left once its binding exists, so the Me tab opens while
        // Discover's banner is still sliding in.
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        session.idleUntil { (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)?.binding != null }
        fun openMe(): MePageFragment {
            // item_more is the bottom bar entry that shows MePageFragment.
            main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_more
            var me: MePageFragment? = null
            session.idleUntil {
                // Frames run as time passes: the window lays out what the tab left behind
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                me = main.supportFragmentManager.fragments.filterIsInstance<MePageFragment>().firstOrNull(); me?.view != null
            }
            return me!!
        }
        // The Me page's answer arrives after its first view is set up: the card shows from the next visit
        val first = openMe()
        // The first visit only starts the load, so this waits until the repository holds the
        // loyalty card before leaving the tab.
        session.idleUntil { first.viewModel.userRepository.mePage.mobileUserLoyaltyCard != null }
        main.binding!!.bottomNavigationBar.selectedItemId = R.id.item_discover
        session.idleUntil { (main.supportFragmentManager.findFragmentByTag("DISCOVER") as DiscoverFragment?)?.binding != null }
        // The second visit binds the card that the repository now holds.
        val card = openMe().binding.cvLoyaltyCard
        // This counts the stamp slots whose star is visible, one per filled stamp.
        fun stars() = card.bindingNormal.stampsBox.children.count { it.findViewById<View>(R.id.ivStampStar).isVisible }
        assertTrue(card.isVisible)
        assertEquals(3, stars())
    }

    @Test
    fun anEditedHomeAddressIsSavedAndTheProfileShowsIt() {
        val (profileScreen, editor) = openHomeAddressEditor()
        val profile = profileScreen.get()
        editor.binding.address1Input.setText("Jagtvej 10")
        editor.binding.postalCodeInput.setText("2200")
        editor.binding.cityInput.setText("Copenhagen")
        (editor.binding.topRightCorner as ToolbarBinding).actionButton.performClick()
        // The editor closes once the server has the address
        session.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // singleOrNull yields null when the server holds no address or more than one, so the !!
        // below fails the test in both cases.
        fun saved() = serverUser()["user_addresses"]?.jsonArray?.singleOrNull()?.jsonObject
        assertEquals("Jagtvej 10", saved()!!["address_line1"]!!.jsonPrimitive.content)
        // The editor reached from the home row saves the address with type HOME.
        assertEquals("HOME", saved()!!["type"]!!.jsonPrimitive.content)

        // Back on the profile, its home row shows the saved address
        profileScreen.pause().resume()
        session.idleUntil { profile.binding.homeAddressItem.subTitleView.text.isNotEmpty() }
        assertEquals("Jagtvej 10", profile.binding.homeAddressItem.subTitleView.text.toString())
    }

    @Test
    fun aDeletedHomeAddressLeavesTheServerAndTheProfile() {
        // Seeds the server user with one HOME address before the editor opens, so the editor
        // starts filled with it.
        session.stub.backend.updateUser("1", JsonObject(mapOf("user_addresses" to JsonArray(listOf(JsonObject(mapOf(
            "address_line1" to JsonPrimitive("Jagtvej 10"), "postal_code" to JsonPrimitive("2200"),
            "city" to JsonPrimitive("Copenhagen"), "country" to JsonPrimitive("DK"), "type" to JsonPrimitive("HOME"))))))))
        val (profileScreen, editor) = openHomeAddressEditor()
        val profile = profileScreen.get()
        assertEquals("Jagtvej 10", editor.binding.address1Input.getText())
        (editor.binding.topEdge as TextView).performClick()
        // The confirmation pops up once the screen's queue runs
        session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow != null }
        // Confirming the popup deletes the address, and the editor finishes once the server has
        // dropped it.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive).performClick()
        session.idleUntil { editor.isFinishing }
        assertTrue(editor.isFinishing)
        // The server keeps an empty user_addresses array rather than dropping the key, so the !!
        // holds.
        assertEquals(0, serverUser()["user_addresses"]!!.jsonArray.size)

        profileScreen.pause().resume()
        session.idleUntil { profile.binding.homeAddressItem.subTitleView.text.isEmpty() }
        assertEquals("", profile.binding.homeAddressItem.subTitleView.text.toString())
    }

    @Test
    fun aFriendsReferralCodeOpensTheClaimedScreenWithItsVoucher() {
        // Another user's referral code leads to the claimed screen, not to the voucher detail page
        // that a plain code opens.
        val next = addVoucher(openPaymentPage(), "BEN-FRIEND-1")
        assertEquals(VoucherClaimedActivity::class.java.name, next.component!!.className)
        val claimed = Robolectric.buildActivity(VoucherClaimedActivity::class.java, next).setup().get()
        assertEquals("Ben's referral voucher", claimed.binding.tvTitle.text.toString())
    }

    @Test
    fun theServerSwitchStoresTheChosenEnvironmentWhichTheNextStartUses() {
        val settings = openSettings()
        // Seven quick taps on the server row open the picker, filled from the server's environments
        repeat(7) { settings.binding.serverItem.performClick() }
        val picker = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val radios = picker.contentView.findViewById<RadioGroup>(R.id.rgServerSelector)
        // The picker's radio buttons appear only once the server's environments arrive, and two
        // are expected.
        session.idleUntil { radios.childCount == 2 }
        assertEquals("Stand-in by name", (radios.getChildAt(1) as RadioButton).text.toString())
        radios.check(1)
        picker.contentView.findViewById<Button>(R.id.btnConfirm).performClick()
        // Confirming swaps the picker for a second popup. Waiting for a different instance keeps
        // the next click off the picker itself.
        session.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow !== picker }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<Button>(R.id.btnPositive).performClick()

        val chosen = session.stub.url.replaceFirst(Regex("//[^/]+:"), "//localhost:")
        // The choice is stored as JSON under currentServer in appsettings, and the !! fails if
        // nothing was saved.
        val stored = Server.fromJson(AppSettings2.appsettings.getString("currentServer", null))!!
        assertEquals(chosen, stored.url)
        // The next start's graph reads the setting and reaches the stand-in there
        session.component.serverProvider = ScopedProviders.create(session.component, 4)
        session.component.apiServiceProvider = ScopedProviders.create(session.component, 2)
        assertEquals(chosen, (session.component.serverProvider.get() as Server).url)
        // A successful call shows that the rebuilt API service reaches the server at the chosen
        // URL.
        assertTrue(runBlocking { (session.component.apiServiceProvider.get() as ApiService).getEnvironments() }.isSuccess)
    }
}
