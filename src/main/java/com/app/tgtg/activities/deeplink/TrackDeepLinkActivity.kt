/*
 * Hands each viewed link's URL to a TaskRunnable on a new background thread; onCreate routes the
 * launching intent through onNewIntent so first and later deliveries are handled alike.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.os.Bundle
import app.activity.BaseDisposableActivity
import app.adapters.TaskRunnable

class TrackDeepLinkActivity : BaseDisposableActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = intent
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val action = intent.action
        val data = intent.dataString
        // Other actions, or intents without data, are ignored.
        if (Intent.ACTION_VIEW == action && data != null) {
            Thread(TaskRunnable(data, 18, this@TrackDeepLinkActivity)).start()
        }
    }

}
