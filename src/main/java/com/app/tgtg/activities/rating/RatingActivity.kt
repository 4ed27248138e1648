/*
 * Hosts the rating flow inside a navigation host fragment and draws the window edge to edge, with
 * the status bar set to a resource colour and dark status bar icons.
 */
package com.app.tgtg.activities.rating

import android.os.Bundle
import android.view.WindowManager
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import app.activity.base.InjectableActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat

class RatingActivity : InjectableActivity(20) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rating)
        val navHost =
            supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        navHost.navController
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = ResourcesCompat.getColor(resources, R.color.color_transparent_white_0, null)
            // Light appearance switches the status bar icons to dark, so they stay visible over a
            // light background.
            WindowInsetsControllerCompat(this, decorView).isAppearanceLightStatusBars = true
        }
    }
}
