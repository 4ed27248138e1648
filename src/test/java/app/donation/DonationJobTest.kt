package app.donation

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import animation.OfflineUrlSpan
import app.checkout.EmbeddedCheckoutFragment
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.donations.DonationActivity
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.success.donation.DonationSuccessFragment
import com.app.tgtg.model.remote.item.response.Item
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 12, donation: the donation screen, opened as the start resumes a donation payment (only the
 * item id), loads the charity item from the backend stand-in and its donate button opens the
 * checkout for that item, paid with the stored card; the donation's success screen follows and goes on to the e-mail prompts.
 */
@RunWith(RobolectricTestRunner::class)
class DonationJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun theDonationItemIsLoadedDonatedThroughCheckoutAndItsSuccessLeadsToTheEmailPrompts() {
        // The start's sync stores the signed-in user (with her e-mail)
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, DonationActivity::class.java).putExtra("itemId", "110").putExtra("resumePaymentFlow", true)
        val screen = Robolectric.buildActivity(DonationActivity::class.java, intent).setup().get()
        session.idleUntil { screen.viewModel.donation != null }
        assertEquals("110", screen.viewModel.donation!!.information.itemId)

        screen.binding.btnPositive.performClick()
        session.idleUntil { screen.supportFragmentManager.findFragmentByTag("CHECKOUT") != null }
        val checkout = screen.supportFragmentManager.findFragmentByTag("CHECKOUT") as EmbeddedCheckoutFragment
        assertEquals("110", checkout.requireArguments().getParcelable<Item>("item")!!.information.itemId)

        // The second tier (2 bags) paid with the stored card, which the donate button names: the donation's success screen follows
        session.idleUntil { checkout.binding?.btnBuy?.isEnabled == true && checkout.viewModel.defaultPaymentMethod != null }
        assertEquals("Checkout view donate button with card nr **** 1111", checkout.binding!!.btnBuy.text.toString())
        checkout.binding!!.donationTwo.performClick()
        checkout.binding!!.btnBuy.performClick()
        session.idleUntil { checkout.viewModel.getOrderId() != null }
        val orderId = checkout.viewModel.getOrderId()!!
        session.payWithStoredCard(session.paymentSheet(screen))
        var paid: Intent? = null
        session.idleUntil {
            paid = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == PostPurchaseActivity::class.java.name }
            paid != null
        }
        assertEquals("ACTIVE", session.stub.backend.orders[orderId]!!.state)
        assertEquals(2, session.stub.backend.orders[orderId]!!.quantity)
        assertTrue(paid!!.getBooleanExtra("IS_DONATION", false))

        // The donation's success screen; its continue goes on to the e-mail explanation
        val success = Robolectric.buildActivity(PostPurchaseActivity::class.java, paid).setup().get()
        val host = success.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val shown = host.childFragmentManager.fragments.last() as DonationSuccessFragment
        shown.requireView().findViewById<android.view.View>(R.id.btnContinue).performClick()
        session.idleUntil { host.childFragmentManager.fragments.lastOrNull() is EmailExplanationFragment }
        assertTrue(host.childFragmentManager.fragments.last() is EmailExplanationFragment)
    }

    // A tall screen, so the order's list lays out its overview module below the status
    @Test
    @Config(qualifiers = "h2000dp")
    fun aCharityOrdersManifestLinkDownloadsTheStandInsDocument() {
        val screen = session.openPaidOrder("150")
        val orderId = screen.viewModel.orderId!!
        val connectivity = session.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)

        // The overview of the charity order links its manifest; the link queues it on the download manager
        val text = screen.dialogContainer.binding.charityDocumentTxt.text as android.text.Spanned
        val link = text.getSpans(0, text.length, OfflineUrlSpan::class.java).single()
        link.onClick(screen.dialogContainer.binding.charityDocumentTxt)
        session.idleUntil { screen.viewModel.orderTimestamp != null }
        val downloads = shadowOf(session.app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(session.stub.url + "stub/documents/" + orderId, shadowOf(downloads.getRequest(screen.viewModel.orderTimestamp!!)).uri.toString())
    }
}
