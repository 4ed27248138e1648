/*
 * Opens the help centre from two entry points of a signed-in session and inspects it through its
 * navigation host and Compose labels. From a paid order's "need help" button, it must land on the
 * topic page carrying that order's id. There, one question page opens over the topic and shows the
 * answer. From the Me tab, it must list its topics.
 */
package com.app.tgtg.activities.helpdesk

import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import com.app.tgtg.activities.ComposeScreen
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 16: the help centre, from the order screen's "need help" on the order's topic, and from the Me tab with its topics. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HelpCenterJobTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own session; tearDown closes
     * it.
     */
    private val session = SignedInApp()

    @After
    fun tearDown() = session.close()

    @Test
    fun theOrderScreensHelpOpensTheOrdersTopicWhoseQuestionShowsItsAnswer() {
        val screen = session.openPaidOrder()
        val orderId = screen.viewModel.orderId!!
        screen.dialogContainer.binding.btnNeedHelp.performClick()
        // Built from the intent the order screen started, just as the system would launch it.
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val compose = ComposeScreen(help)
        compose.frames()
        val nav = (help.supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment)
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is TopicFragment)
        // The topic must carry the same order id the order screen showed.
        assertEquals(orderId, help.viewModel.helpDeskTopic!!.orderTyp!!.orderId)

        // The topic opens one question page, over the topic page (a second one fails the tap at once)
        var questionPages = 0
        // If the question page opens a second time, ++questionPages reaches 2 and check throws
        // inside the tap, failing the test.
        nav.navController.addOnDestinationChangedListener { _, page, _ -> if (page.id == R.id.questionFragment) check(++questionPages == 1) { "a question page opened again" } }
        compose.tap(help.getString(R.string.helpdesk_topic_my_order))
        assertTrue(nav.childFragmentManager.primaryNavigationFragment is QuestionFragment)
        // The topic page must sit directly beneath the question page on the back stack.
        assertEquals(R.id.topicFragment, nav.navController.previousBackStackEntry!!.destination.id)
        compose.tap(help.getString(R.string.misc_helpdesk_order_q2))
        assertTrue(help.getString(R.string.misc_helpdesk_order_a2) in compose.labels())
    }

    @Test
    fun theMeTabsHelpCentreShowsItsTopics() {
        val main = session.openMainScreen()
        val me = session.openMeTab(main)
        me.binding.helpDesk.performClick()
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val compose = ComposeScreen(help)
        compose.frames()
        // The label list is the failure message, so a missing topic shows what was on screen.
        assertTrue(compose.labels().toString(), help.getString(R.string.helpdesk_topic_my_order) in compose.labels())
    }
}
