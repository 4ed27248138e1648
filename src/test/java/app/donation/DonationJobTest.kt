package app.donation

import android.content.Intent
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

/**
 * Job 12, donation: the donation screen, opened as the start resumes a donation payment (only the
 * item id), loads the charity item from the backend stand-in and its donate button opens the
 * checkout for that item; the donation's success screen goes on to the e-mail prompts.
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

        // The donation's success screen; its continue goes on to the e-mail explanation
        val success = Robolectric.buildActivity(PostPurchaseActivity::class.java,
            Intent(context, PostPurchaseActivity::class.java).putExtra("IS_DONATION", true)).setup().get()
        val host = success.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        val shown = host.childFragmentManager.fragments.last() as DonationSuccessFragment
        shown.requireView().findViewById<android.view.View>(R.id.btnContinue).performClick()
        session.idleUntil { host.childFragmentManager.fragments.lastOrNull() is EmailExplanationFragment }
        assertTrue(host.childFragmentManager.fragments.last() is EmailExplanationFragment)
    }
}
