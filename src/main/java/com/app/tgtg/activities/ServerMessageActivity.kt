package com.app.tgtg.activities

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import androidx.activity.v_2
import app.activity.BaseDisposableActivity
import app.ui.dispatch.SwitchLambda
import com.app.tgtg.R

/**
 * The server's message at app start ("MESSAGE_URL", shown as a web page). With "BLOCK_APP" the app
 * needs an update: back is blocked and the button opens the store (SwitchLambda case 8).
 */
class ServerMessageActivity : BaseDisposableActivity() {
    var serverMessageUrl: String? = null
    var isUpdateRequired = false
    var isBackBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_message)
        serverMessageUrl = intent.getStringExtra("MESSAGE_URL")
        isUpdateRequired = intent.getBooleanExtra("BLOCK_APP", false)
        isBackBlocked = isUpdateRequired
        serverMessageUrl?.let { findViewById<WebView>(R.id.serverMessageWebView).loadUrl(it) }
        val button = findViewById<Button>(R.id.btnServerMessage)
        button.setOnClickListener { SwitchLambda(8, this).onViewClick(it) }
        onBackPressedDispatcher.addCallback(this, v_2(3, this))
    }
}
