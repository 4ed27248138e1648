/*
 * Checks that a click on OfflineUrlSpan runs its action only when the active network reports
 * internet capability. Otherwise the click shows a toast with the no-connection string instead.
 * Between two clicks on the same span, the test swaps the capabilities that the shadowed
 * ConnectivityManager gives for the active network. The click counter and the latest toast then
 * show which branch ran.
 */
package animation

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import com.app.tgtg.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineUrlSpanTest {

    @Test
    fun aLinkRunsItsActionOnlineAndTellsOfflineUsersWhyNot() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var clicks = 0
        // The action only counts clicks; the URL argument is passed in but never checked here.
        val span = OfflineUrlSpan(context, { clicks++ }, "https://example.invalid/terms")

        // Online state: capabilities carrying NET_CAPABILITY_INTERNET are attached to the active
        // network.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        span.onClick(View(context))
        assertEquals(1, clicks)
        // No toast has been shown, so the online branch stayed silent.
        assertNull(ShadowToast.getTextOfLatestToast())

        // Empty capabilities for the same network make the span treat the device as offline.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        span.onClick(View(context))
        // The count stays at 1 because the offline click skips the action.
        assertEquals(1, clicks)
        assertEquals(
            context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
            ShadowToast.getTextOfLatestToast()
        )
    }
}
