/*
 * Hosts the demographics navigation graph in a fragment container and styles the status bar to
 * show a transparent white background with dark icons.
 */
package com.app.tgtg.activities.demographics

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import app.activity.base.InjectableActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.app.tgtg.R

class DemographicsActivity : InjectableActivity(2) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_demographics)
        (supportFragmentManager.findFragmentById(
            R.id.fragment_container
        ) as NavHostFragment).navController
        window.apply {
            addFlags(Int.MIN_VALUE)
            // Translucent status must be off for the statusBarColor set below to take effect.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor =
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_transparent_white_0,
                    null
                )
            // A light appearance makes the status bar icons dark, so they stay visible on the
            // light color.
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }
    }
}
