package app.order2

import android.app.Application
import android.content.Context
import app.payment.ResumePaymentData
import com.app.tgtg.model.remote.payment.PaymentMethods
import com.app.tgtg.model.remote.payment.PaymentType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The settings that MainApplication's start-up migration writes through: per-user location and
// radius keys in "TGTG.PREF". (MainApplication itself does not compile yet, so these go through
// AppSettings2 directly.)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppSettings2Test {
    @Before
    fun openPreferences() {
        val app = RuntimeEnvironment.getApplication()
        AppSettings2.settings = app.getSharedPreferences("TGTG.PREF", Context.MODE_PRIVATE)
        AppSettings2.pinSettings = app.getSharedPreferences("TGTGp.PREF", Context.MODE_PRIVATE)
        AppSettings2.appsettings = app.getSharedPreferences("TGTGas.PREF", Context.MODE_PRIVATE)
        AppSettings2.currentUserId = null
    }

    @Test
    fun locationIsKeptPerUserAndReadBackAsCoordinates() {
        assertEquals("No selected location", AppSettings2.getLocation())
        assertEquals(0.0, AppSettings2.getLatitude(), 0.0)

        // Logged out, the location sits under "_location", the key the migration moves from
        AppSettings2.setLocation(55.6, 12.5)
        assertEquals("55.6,12.5", AppSettings2.settings.getString("_location", null))

        // The user id comes from settings the first time a key is built
        AppSettings2.settings.edit().putString("currentUserId", "u1").commit()
        AppSettings2.currentUserId = null
        assertEquals("No selected location", AppSettings2.getLocation())
        AppSettings2.setLocation("48.85,2.35")
        assertEquals("48.85,2.35", AppSettings2.settings.getString("u1_location", null))
        assertEquals(48.85, AppSettings2.getLatitude(), 0.0)
        assertEquals(2.35, AppSettings2.getLongitude(), 0.0)
    }

    @Test
    fun radiusInKilometresRoundTripsExactlyAndDefaultsToThirty() {
        AppSettings2.settings.edit().putString("currentUserId", "u2").commit()
        assertEquals(30.0, AppSettings2.getRadius(), 0.0)
        // The mile names of the old setting become these kilometre values
        for (km in listOf(3.218, 4.827, 8.045, 16.09, 32.18)) {
            AppSettings2.setRadius(km)
            assertEquals(km, AppSettings2.getRadius(), 0.0)
        }
        AppSettings2.currentUserId = "other"
        assertEquals(30.0, AppSettings2.getRadius(), 0.0)
    }

    @Test
    fun removingAStoredCardKeepsTheOtherIds() {
        AppSettings2.currentUserId = "u4"
        AppSettings2.settings.edit().putString("u4_storeCardNoBio", "a,b,c").commit()
        AppSettings2.removeCardSetting("b")
        assertEquals(listOf("a", "c"), AppSettings2.getSavedCardIds())
        AppSettings2.removeCardSetting("a")
        AppSettings2.removeCardSetting("c")
        assertEquals(emptyList<String>(), AppSettings2.getSavedCardIds())
        assertEquals(false, AppSettings2.settings.contains("u4_storeCardNoBio"))
    }

    // A payment that left the app is resumed from these settings after the redirect (SplashEventHandler)
    @Test
    fun resumePaymentDataSurvivesAndClears() {
        AppSettings2.currentUserId = "u5"
        assertEquals(0L, AppSettings2.resumePaymentData().initTime)
        val data = ResumePaymentData(
            1234L, PaymentMethods(paymentType = PaymentType.IDEAL, paymentProvider = "ADYEN"), "o1", "p1",
            false, "adyencheckout://itemview.example", "42", true
        )
        AppSettings2.setResumePaymentData(data)
        assertEquals(data, AppSettings2.resumePaymentData())
        AppSettings2.clearResumeData()
        assertEquals(0L, AppSettings2.resumePaymentData().initTime)
    }
}
