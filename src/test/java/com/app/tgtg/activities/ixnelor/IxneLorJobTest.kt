package com.app.tgtg.activities.ixnelor

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import animation.MainAction
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 2's "how it works": its six dotted lines play in turn as the user scrolls each into view, each
 * revealing its step; at the end the button closes the screen (opened from Discover) or, after
 * sign-up, opens the location picker or the main screen as the location permission decides.
 */
@RunWith(RobolectricTestRunner::class)
class IxneLorJobTest {
    private lateinit var session: SignedInApp

    @Before
    fun open() {
        // Robolectric then shows the activity's window as a device does: Lottie plays a line only
        // in a shown window, and only a shown window draws (the scroll view's scroll events come
        // from the draw).
        System.setProperty("robolectric.areWindowsMarkedVisible", "true")
        session = SignedInApp()
    }

    @After
    fun close() {
        System.clearProperty("robolectric.areWindowsMarkedVisible")
        session.close()
    }

    /** The screen opened as the Discover card and the "how-it-works" link open it, or after sign-up. */
    private fun openScreen(fromSignUp: Boolean): IxneLorActivity {
        val intent = Intent(session.app, IxneLorActivity::class.java).putExtra("IS_FROM_SIGN_UP", fromSignUp)
        val controller = Robolectric.buildActivity(IxneLorActivity::class.java, intent).create().start().postCreate(null).resume()
        // A shown window wakes the scroll view's scroll bar, whose fade runs on
        // android.graphics.Interpolator: Robolectric's stand-in for it never reports the fade's end,
        // so the bar would redraw in every frame and the looper would never go idle.
        controller.get().binding.scrollView.isScrollbarFadingEnabled = false
        return controller.visible().get()
    }

    /** Plays the lines, scrolling down a little whenever the next one is not yet in view (up to 20 s). */
    private fun scrollThroughSteps(screen: IxneLorActivity) {
        val deadline = System.currentTimeMillis() + 20_000
        while (screen.currentStep < 6 && System.currentTimeMillis() < deadline) {
            if (screen.currentStep > 0 && !screen.animating) screen.binding.scrollView.scrollBy(0, 20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    @Test
    fun fromDiscoverTheStepsPlayInTurnAndTheButtonClosesTheScreen() {
        val screen = openScreen(fromSignUp = false)
        assertEquals(View.INVISIBLE, screen.binding.fifthStepNumber.visibility)

        scrollThroughSteps(screen)

        assertEquals(6, screen.currentStep)
        assertTrue(screen.binding.scrollView.scrollY > 0)
        for (number in listOf(screen.binding.firstStepNumber, screen.binding.fifthStepNumber, screen.binding.readMoreText)) {
            assertEquals(View.VISIBLE, number.visibility)
            assertEquals(1f, number.alpha)
        }
        assertEquals(View.GONE, screen.binding.skipButton.visibility)
        screen.binding.btnPositive.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterSignUpWithoutLocationPermissionTheEndOpensTheLocationPicker() {
        val screen = openScreen(fromSignUp = true)
        scrollThroughSteps(screen)
        assertEquals(6, screen.currentStep)
        assertEquals(View.GONE, screen.binding.readMoreText.visibility)

        screen.binding.btnPositive.performClick()
        val next = SignedInApp.nextScreen(screen)!!
        assertEquals(LocationPickerActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("IS_ONBOARDING", false))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun afterSignUpWithLocationPermissionSkipOpensDiscover() {
        shadowOf(session.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = openScreen(fromSignUp = true)

        screen.binding.skipButton.performClick()
        val next = SignedInApp.nextScreen(screen)!!
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals(MainAction.FORCE_SHOW_DISCOVER, next.getSerializableExtra("ACTION"))
    }
}
