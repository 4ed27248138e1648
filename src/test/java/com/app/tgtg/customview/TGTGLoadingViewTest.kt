package com.app.tgtg.customview

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TGTGLoadingViewTest {

    @Test
    fun theLoadingViewShowsTheLogoAnimationOnceItLoads() {
        val view = TGTGLoadingView(RuntimeEnvironment.getApplication(), null)
        // The asset is read off the main thread, and its result handed back to it
        val deadline = System.currentTimeMillis() + 10_000
        while (view.composition == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertNotNull(view.composition)
    }
}
