package app.donation

import android.app.Application
import com.app.tgtg.activities.donations.DonationViewModel
import com.app.tgtg.activities.tabmepage.SignedInSession
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 12, donation: the donation screen's item loaded by id (a resumed donation payment names only
 * the item id) through DonationViewModel, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DonationJobTest {
    private lateinit var session: SignedInSession

    @Before
    fun setUp() {
        session = SignedInSession()
    }

    @After
    fun tearDown() = session.close()

    @Test
    fun theDonationItemIsLoadedAndAFailedLoadKeepsTheOneShown() = runBlocking {
        val viewModel = DonationViewModel(session.userRepository, session.api)

        assertTrue(fetchItem(viewModel, "110").isSuccess)
        assertEquals("110", viewModel.donation!!.information.itemId)
        assertEquals(5, viewModel.donation!!.itemsAvailable)

        assertTrue(fetchItem(viewModel, "999").isFailure)
        assertEquals("110", viewModel.donation!!.information.itemId)
    }
}
