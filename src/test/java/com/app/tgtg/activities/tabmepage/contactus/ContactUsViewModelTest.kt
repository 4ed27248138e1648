/*
 * Tests sending support requests from the contact screen, with or without attachments. Before each
 * test, a session is created and the screen is built with a consumer, bad-order-experience
 * SupportRequest passed as the "entryData" extra. attach writes a file into the temporary folder
 * and adds its Uri to the view model; send types a message, taps submit and waits for the outcome.
 * One test expects the picture upload and the request at the stub; the other expects that oversize
 * or non-picture attachments reach the stub with nothing.
 */
package com.app.tgtg.activities.tabmepage.contactus

import android.content.Intent
import android.net.Uri
import android.view.View
import app.support.AccountType
import app.support.ContactReason
import app.support.SupportRequest
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 16: a support request sent from the contact-us screen, opened as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContactUsViewModelTest {
    /**
     * Files written by attach are deleted by this rule after each test.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var session: SignedInApp
    private lateinit var screen: ContactUsActivity

    @Before
    fun open() {
        session = SignedInApp()
        // As the "contactus/order" link opens it: a consumer's request about an order
        val entryData = SupportRequest()
        entryData.supportType = AccountType.CONSUMER
        entryData.province = ContactReason.BAD_ORDER_EXPERIENCE
        entryData.autoSelect = true
        screen = Robolectric.buildActivity(ContactUsActivity::class.java, Intent().putExtra("entryData", entryData)).setup().get()
        session.idleUntil { screen.binding.loadingView.visibility != View.VISIBLE }
    }

    @After
    fun tearDown() = session.close()

    /**
     * The file holds head followed by zero bytes up to size. For example, the 8-byte header with
     * size 1000 gets 992 zeros. A size smaller than head.size would throw.
     */
    private fun attach(name: String, head: ByteArray, size: Int) {
        val file = folder.newFile(name)
        file.writeBytes(head + ByteArray(size - head.size))
        screen.viewModel.attachedImages.add(Uri.fromFile(file))
    }

    private fun send(message: String) {
        screen.binding.etMessage.setText(message)
        screen.binding.btnSubmit.performClick()
        // Waits for either signal, so the helper covers both a send that succeeds and one the view
        // model refuses.
        session.idleUntil { screen.viewModel.loadingLiveData.value == false || screen.viewModel.successLiveData.value != null }
    }

    /**
     * The header that each test picture starts with; attach pads it with zeros.
     */
    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)

    @Test
    fun aMessageWithAPictureReachesSupport() {
        attach("a.png", png, 1000)
        send("The bag was empty")

        // The cast fails the test if the response is of any other type.
        val response = screen.viewModel.responseLiveData.value as ConsumerSupportResponse
        assertEquals("1", response.supportRequestId)
        val (kind, sent) = session.stub.backend.supportRequests.single()
        assertEquals("consumer", kind)
        assertEquals("\"The bag was empty\"", sent["message"].toString())
        assertEquals("\"1\"", sent["user_id"].toString())
        // The picture went up first, and the request names where it is kept.
        assertEquals(listOf("supportPic0.png"), session.stub.backend.supportPictures)
        assertTrue(sent["file_urls"].toString().contains("supportPic0.png"))
    }

    @Test
    fun attachmentsThatAreTooBigOrNoPicturesSendNothing() {
        // Two files of 2,500,000 bytes each, 5,000,000 bytes together.
        attach("a.png", png, 2_500_000)
        attach("b.png", png, 2_500_000)
        send("Hello")
        // The view model reports success as true here, while the checks below show the stub
        // received nothing.
        assertEquals(true, screen.viewModel.successLiveData.value)

        // A file that is not a PNG, JPEG or BMP picture is refused.
        screen.viewModel.attachedImages.clear()
        attach("c.txt", "hello".toByteArray(), 100)
        send("Hello")

        // These checks cover both sends: no request, no picture and no response.
        assertTrue(session.stub.backend.supportRequests.isEmpty())
        assertTrue(session.stub.backend.supportPictures.isEmpty())
        assertNull(screen.viewModel.responseLiveData.value)
    }
}
