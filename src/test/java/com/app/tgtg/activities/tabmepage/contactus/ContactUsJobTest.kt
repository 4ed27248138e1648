package com.app.tgtg.activities.tabmepage.contactus

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.awt.image.BufferedImage
import java.time.Duration
import javax.imageio.ImageIO
import app.model.mapping.ContactUsClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Job 16: a bad order experience, from the order screen's rating to the request at support, with the order, the text and a picture. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactUsJobTest {
    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aBadOrderExperienceReachesSupportWithTheOrderTheTextAndAPicture() {
        val session = SignedInApp()
        try {
            val order = session.openPaidOrder()
            val orderId = order.viewModel.orderId!!
            ContactUsClickListener(0, order.ratingStars).invoke(order.ratingStars)
            val started = shadowOf(order).nextStartedActivityForResult
            assertEquals(1000, started.requestCode)
            val screen = Robolectric.buildActivity(ContactUsActivity::class.java, started.intent).setup().get()
            session.idleUntil { screen.binding.loadingView.visibility != View.VISIBLE }

            // The order comes preselected under the bad-experience reason
            assertEquals(orderId, screen.viewModel.selectedOrder!!.orderId)
            assertEquals("Bakery North - Norrebro", screen.binding.tvSelectedOrder.text.toString())

            // A picture from the picker, then the message
            val picture = folder.newFile("bag.png")
            ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
            screen.binding.ivPickImage.performClick()
            val pick = shadowOf(screen).nextStartedActivityForResult
            shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
            screen.binding.etMessage.setText("The bag was empty")
            screen.binding.btnSubmit.performClick()
            session.idleUntil { screen.popup.isShowing }

            val (kind, sent) = session.stub.backend.supportRequests.single()
            assertEquals("consumer", kind)
            assertEquals("\"The bag was empty\"", sent["message"].toString())
            assertEquals("\"$orderId\"", sent["order_id"].toString())
            assertEquals("\"BAD_ORDER_EXPERIENCE\"", sent["contact_reason"].toString())
            assertTrue(sent["file_urls"].toString().contains("supportPic0.png"))
            assertEquals(screen.getString(R.string.contact_us_thanks_for_input_title), screen.popup.contentView.findViewById<TextView>(R.id.title).text.toString())

            // Its button closes the screen
            screen.popup.contentView.findViewById<View>(R.id.btnPositive).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            assertTrue(screen.isFinishing)
        } finally {
            session.close()
        }
    }
}
