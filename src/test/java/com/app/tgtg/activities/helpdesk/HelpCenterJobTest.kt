package com.app.tgtg.activities.helpdesk

import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 16: the order screen's "need help" opens the help centre on the order's topic, with its questions. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class HelpCenterJobTest {
    @Test
    fun theOrderScreensHelpOpensTheHelpCentreOnTheOrdersTopic() {
        val session = SignedInApp()
        try {
            val screen = session.openPaidOrder()
            val orderId = screen.viewModel.orderId!!

            screen.dialogContainer.binding.btnNeedHelp.performClick()
            val help = Robolectric.buildActivity(HelpCenterActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()

            // The topic page opens with the order's topic and its seven questions
            val page = help.supportFragmentManager.findFragmentById(R.id.navHost)!!.childFragmentManager.primaryNavigationFragment
            assertTrue(page.toString(), page is TopicFragment)
            assertEquals(orderId, help.viewModel.helpDeskTopic!!.orderTyp!!.orderId)
            assertEquals(7, help.viewModel.items.size)
        } finally {
            session.close()
        }
    }
}
