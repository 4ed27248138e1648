package com.app.tgtg.customview

import android.app.Application
import com.app.tgtg.activities.SignedInApp
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TGTGLoadingViewTest {

    @Test
    fun theLoadingViewShowsTheLogoAnimationOnceItLoads() {
        val view = TGTGLoadingView(RuntimeEnvironment.getApplication(), null)
        // The asset is read off the main thread, and its result handed back to it
        SignedInApp.idleUntil { view.composition != null }
        assertNotNull(view.composition)
    }
}
