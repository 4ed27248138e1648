/*
 * Drives the post-purchase flow under Robolectric with a signed-in SignedInApp session, made fresh
 * in signIn and closed after each test. The first test stores the user's phone number on the
 * server and runs the splash so the start sync saves her. It then switches notifications off and
 * opens PostPurchaseActivity with the extras the main screen passes. It clicks through each child
 * fragment of the container's host, waiting with idleUntil for the next one, and checks the intent
 * handed to the main screen. The second test registers share handlers with the package manager and
 * checks the intents the celebration's share buttons start.
 */
package com.app.tgtg.activities.postpurchase

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import animation.MainAction
import app.api.ApiService
import app.share.SocialNetwork
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.login.SplashActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.postpurchase.email.EmailPromptFragment
import com.app.tgtg.activities.postpurchase.emailexplanation.EmailExplanationFragment
import com.app.tgtg.activities.postpurchase.notification.NotificationExplanationFragment
import com.app.tgtg.activities.postpurchase.phoneexplanation.PhoneExplanationFragment
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessFragment
import com.app.tgtg.model.remote.UserData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 12: after a paid order the post-purchase screen celebrates, then steps through its prompts
 * (notifications off: their explanation; the signed-in user's e-mail: its explanation and prompt;
 * her saved phone number: its explanation) and ends on the main screen's completed purchase.
 */
@RunWith(RobolectricTestRunner::class)
class PostPurchaseJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun signIn() {
        session = SignedInApp()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun aPurchaseStepsThroughItsPromptsToTheMainScreen() {
        // The user saved her phone number; the start's sync stores her (with her e-mail)
        val api = session.component.apiServiceProvider.get() as ApiService
        // This runs before the splash below, so the start's sync already finds the phone number.
        // getOrThrow fails the test at once if the server rejects the update, instead of letting a
        // later step miss the phone page.
        runBlocking { api.updateUserData(UserData(phoneCountryCode = "+45", phoneNumber = "12345678")).getOrThrow() }
        // Only the splash's side effect matters here, because its sync stores the signed-in user;
        // the intent nextScreen returns is not used.
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val context = RuntimeEnvironment.getApplication()
        // This is set before the post-purchase screen is built, so the flow sees notifications
        // disabled and includes the notification explanation page.
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).setNotificationsEnabled(false)
        // As the main screen's purchase-success entry opens it
        val intent = Intent(context, PostPurchaseActivity::class.java)
            .putExtra("RECEIPT_ID", "145dfsf8sdf51").putExtra("SHARING_URL", "www.google.com")
            .putExtra("STORE_NAME", "Test Store").putExtra("QUANTITY", 1).putExtra("IS_MANUFACTURE", false)
            .putExtra("IS_CHARITY", false).putExtra("IS_DONATION", false)
        val screen = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // The last fragment in the host's child manager is taken as the page on screen; it is null
        // while the host has none.
        fun shown(): Fragment? = host.childFragmentManager.fragments.lastOrNull()

        val celebration = shown() as PurchaseSuccessFragment
        // The celebration's negative button moves the flow on, and idleUntil then waits until the
        // next fragment is the one on top.
        celebration.binding!!.btnNegative.performClick()
        session.idleUntil { shown() is NotificationExplanationFragment }
        (shown() as NotificationExplanationFragment).binding!!.noButton.performClick()
        // Declining notifications leads straight to the e-mail explanation.
        session.idleUntil { shown() is EmailExplanationFragment }
        (shown() as EmailExplanationFragment).binding!!.yesButton.performClick()
        // Accepting the e-mail explanation opens the prompt instead of skipping it.
        session.idleUntil { shown() is EmailPromptFragment }
        val prompt = (shown() as EmailPromptFragment).binding!!
        // The prompt fades in: after the title, its buttons, hint and e-mail field show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // All four alphas and the field's scaleX at 1 mean every fade and scale-in has reached its
        // end value within the three seconds idled above.
        assertEquals(listOf(1f, 1f, 1f, 1f, 1f), listOf(prompt.negativeButton.alpha, prompt.positiveButton.alpha, prompt.hintText.alpha, prompt.emailField.alpha, prompt.emailField.scaleX))
        // Declining the e-mail prompt moves on to the phone explanation, which shows because the
        // user has a saved phone number.
        prompt.negativeButton.performClick()
        session.idleUntil { shown() is PhoneExplanationFragment }
        // Declined: the phone prompt is skipped
        shown()!!.requireView().findViewById<View>(R.id.btnNegative).performClick()

        // At the end of the flow, the intent nextScreen returns for the post-purchase screen must
        // open MainActivity with the purchase-complete action.
        val next = SignedInApp.nextScreen(screen)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(MainAction.PURCHASE_COMPLETE, next.getSerializableExtra("ACTION"))
    }

    @Test
    fun theCelebrationSharesTheOrderLinkAndAnInstagramStory() {
        SignedInApp.nextScreen(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        val context = RuntimeEnvironment.getApplication()
        // Instagram is installed, with its story and feed share handlers
        val packages = shadowOf(context.packageManager)
        packages.installPackage(PackageInfo().apply { packageName = "com.instagram.android" })
        for (handler in listOf("StoryShareHandlerActivity", "ShareHandlerActivity")) {
            val component = ComponentName("com.instagram.android", "com.instagram.share.handleractivity.$handler")
            packages.addActivityIfNotPresent(component)
            packages.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_SEND, "image/*"))
        }
        val intent = Intent(context, PostPurchaseActivity::class.java)
            .putExtra("RECEIPT_ID", "145dfsf8sdf51").putExtra("SHARING_URL", "https://share.example/order")
            .putExtra("QUANTITY", 1).putExtra("IS_MANUFACTURE", false).putExtra("IS_CHARITY", false)
        // Each share disables the row's buttons, so each starts from its own celebration screen
        fun shareButton(network: SocialNetwork): View {
            val screen = Robolectric.buildActivity(PostPurchaseActivity::class.java, intent).setup().get()
            val host = screen.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            // Each share button is found by its tag, which is the SocialNetwork value it stands
            // for.
            return (host.childFragmentManager.fragments.last() as PurchaseSuccessFragment).binding!!.sharingLayout.findViewWithTag(network)
        }

        val generic = shareButton(SocialNetwork.GENERIC)
        generic.performClick()
        val chooser = SignedInApp.nextScreen(generic.context as PostPurchaseActivity)!!
        // The generic share goes through a chooser, and the actual ACTION_SEND intent is wrapped
        // inside it under EXTRA_INTENT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://share.example/order", shared.getStringExtra(Intent.EXTRA_TEXT))

        val instagram = shareButton(SocialNetwork.INSTAGRAM)
        instagram.performClick()
        // This share button opens a dialog first, and its story icon is what starts the intent
        // checked below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.storyIcon).performClick()
        val story = SignedInApp.nextScreen(instagram.context as PostPurchaseActivity)!!
        // The story share names the app's package and its story action directly, rather than going
        // through a chooser.
        assertEquals("com.instagram.share.ADD_TO_STORY", story.action)
        assertEquals("com.instagram.android", story.`package`)
    }
}
