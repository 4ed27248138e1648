package com.app.tgtg.activities.tabmepage.contactus

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.order.sync.OrderSyncManager
import app.support.ContactReason
import app.tracking.SupportRequestApi
import com.app.tgtg.activities.tabmepage.SignedInSession
import com.app.tgtg.activities.tabmepage.SignedInSession.Companion.awaitChange
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A support request sent from the contact-us screen (SubmitContactRequestJob) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactUsViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var session: SignedInSession
    private lateinit var viewModel: ContactUsViewModel

    @Before
    fun signIn() {
        session = SignedInSession()
        val app = RuntimeEnvironment.getApplication()
        val orders = OrderSyncManager(app, session.db.briefOrderDao(), session.db.orderDao(), session.api, session.userRepository)
        viewModel = ContactUsViewModel(app, SavedStateHandle(), orders, SupportRequestApi(session.api), session.userRepository)
        viewModel.contactReason = ContactReason.CONSUMER_GENERAL_QUESTION
    }

    @After
    fun tearDown() = session.close()

    private fun attach(name: String, head: ByteArray, size: Int) {
        val file = folder.newFile(name)
        file.writeBytes(head + ByteArray(size - head.size))
        viewModel.attachedImages.add(Uri.fromFile(file))
    }

    private val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10)

    @Test
    fun aMessageWithAPictureReachesSupport() {
        attach("a.png", png, 1000)
        runBlocking { SubmitContactRequestJob(viewModel, "The bag was empty").submit() }

        val response = awaitChange(viewModel.responseLiveData, null) as ConsumerSupportResponse
        assertEquals("1", response.supportRequestId)
        assertEquals(false, viewModel.loadingLiveData.value)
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
        attach("a.png", png, 2_500_000)
        attach("b.png", png, 2_500_000)
        runBlocking { SubmitContactRequestJob(viewModel, "Hello").submit() }
        assertEquals(true, awaitChange(viewModel.successLiveData, null))

        // A file that is not a PNG, JPEG or BMP picture is refused.
        viewModel.attachedImages.clear()
        attach("c.txt", "hello".toByteArray(), 100)
        runBlocking { SubmitContactRequestJob(viewModel, "Hello").submit() }

        assertTrue(session.stub.backend.supportRequests.isEmpty())
        assertTrue(session.stub.backend.supportPictures.isEmpty())
        assertNull(viewModel.responseLiveData.value)
    }
}
