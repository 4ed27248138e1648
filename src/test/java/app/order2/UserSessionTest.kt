/*
 * Checks UserSession's static state: the stored user in TGTG.PREF, the server's user settings, the
 * flags derived from them, and the listener told about settings changes. Each test first points
 * AppSettings2 at its preference files and gives UserSession the application context. forget then
 * resets every field the tests touch, because the session outlives a single test.
 */
package app.order2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.PopupMenu
import app.main.MenuTarget
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The signed-in user and the server's user settings as UserSession keeps them in "TGTG.PREF".
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserSessionTest {
    @Before
    fun openPreferences() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings2.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        UserSession.context = app
    }

    @After
    fun forget() {
        UserSession.storeUser(null)
        UserSession.setUserSettings(null)
        UserSession.userUpdateListener = null
        UserSession.panicDismissed = false
        UserSession.context = null
    }

    @Test
    fun storedUserIsReadBackFromSettingsAndClearedOnLogout() {
        // Storing a user also writes its id under currentUserId, the key the settings read when
        // they build per-user keys.
        UserSession.storeUser(UserData(userId = "u7", email = "a@b.c", countryIso = "DK"))
        assertEquals("u7", AppSettings2.settings.getString("currentUserId", null))

        // A cached user without an id makes the session read the stored one again
        UserSession.getUserData().userId = null
        val reloaded = UserSession.getUserData()
        assertEquals("u7", reloaded.userId)
        assertEquals("a@b.c", reloaded.email)
        assertEquals("DK", reloaded.getCountryCode())

        // Logging out removes both stored keys, and getUserData then gives a user whose id is null
        // rather than null itself.
        UserSession.storeUser(null)
        assertNull(AppSettings2.settings.getString("currentUser", null))
        assertNull(AppSettings2.settings.getString("currentUserId", null))
        assertNull(UserSession.getUserData().userId)
    }

    /**
     * Verification is needed when the email is unverified, or when it is verified but a change
     * request is still open.
     */
    @Test
    fun verificationIsNeededForAnUnverifiedEmailOrAPendingChangeWithoutPanic() {
        UserSession.setUserSettings(UserSettings(isUserEmailVerified = false))
        assertTrue(UserSession.getNeedsVerification())

        UserSession.setUserSettings(UserSettings(isUserEmailVerified = true, hasActiveEmailChangeRequest = true))
        assertTrue(UserSession.getNeedsVerification())

        // A panic message takes over until it is dismissed
        UserSession.setUserSettings(
            UserSettings(isUserEmailVerified = true, hasActiveEmailChangeRequest = true, panicMessage = "Down")
        )
        // With a panic message set, the panic takes precedence and verification is not asked for;
        // dismissing the panic brings the verification answer back.
        assertTrue(UserSession.getPanic())
        assertFalse(UserSession.getNeedsVerification())
        UserSession.panicDismissed = true
        assertFalse(UserSession.getPanic())
        assertTrue(UserSession.getNeedsVerification())

        // The settings survive in storage: a fresh read gives the same answer
        UserSession.setUserSettings(UserSettings(isUserEmailVerified = false))
        UserSession.setUserSettings(null)
        assertTrue(UserSession.getNeedsVerification())
    }

    @Test
    fun manufacturerTabFollowsTheSettingOnlyWhenItChanges() {
        // PopupMenu needs an activity context and an anchor view, so a real activity is built.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val item = PopupMenu(activity, activity.window.decorView).menu.add("Manufacturers")
        item.isVisible = false
        // Set before the listener is attached, so the true below is a change from false.
        UserSession.setUserSettings(UserSettings(showManufacturerItems = false))
        // MenuTarget receives later settings changes and, as the asserts show, makes the item
        // visible when the flag turns true.
        UserSession.userUpdateListener = MenuTarget(activity, item)

        UserSession.setUserSettings(UserSettings(showManufacturerItems = true))
        assertTrue(item.isVisible)

        // An unchanged flag leaves the item as the screen set it
        item.isVisible = false
        UserSession.setUserSettings(UserSettings(showManufacturerItems = true))
        assertFalse(item.isVisible)
    }
}
