package com.app.tgtg.activities.locationpicker

import app.order2.AppSettings2
import com.app.tgtg.activities.SignedInApp
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.model.remote.mapService.Locations
import android.content.Intent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 4: after onboarding the picker searches an address, takes it with a radius, saves both and goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "da-rDK") // kilometres on the slider
class LocationPickerJobTest {
    private val app = SignedInApp()

    @After
    fun tearDown() = app.close()

    @Test
    fun theSearchedAddressAndRadiusAreSavedAndTheMainScreenFollows() {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationPickerActivity::class.java).putExtra("IS_ONBOARDING", true)
        val screen = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        val card = (screen.supportFragmentManager.fragments.single() as animations.LocationPickerFragment).view.binding.let { it.device as app.databinding.LocationPickerContentBinding }

        card.txtAddress.setText("aarhus")
        app.idleUntil { card.lvLocation.adapter?.count == 1 }
        card.lvLocation.performItemClick(null, 0, 0)
        card.radiusSlider.value = 12f
        card.btnUseMarkedLocation.performClick()

        assertEquals("Aarhus", (card.lvLocation.adapter.getItem(0) as Locations).address)
        assertEquals("56.1629,10.2039", AppSettings2.getLocation())
        assertEquals(12.0, AppSettings2.getRadius(), 1e-9)
        assertTrue(screen.isFinishing)
        assertEquals(MainActivity::class.java.name, SignedInApp.nextScreen(screen)!!.component!!.className)
    }
}
