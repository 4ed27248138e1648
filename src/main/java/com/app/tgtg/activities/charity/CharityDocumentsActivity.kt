package com.app.tgtg.activities.charity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.v_2
import androidx.activity.viewModels
import app.activity.base.InjectableActivity
import app.discover.view.DimensionUtils
import app.ui.ViewUtils
import app.ui.dispatch.SwitchLambda
import com.app.tgtg.R

/**
 * A charity order's document ("URL", "TYPE", "ORDER_ID"), opened by OrderActivity when no app on
 * the device opens the file: the view model's bitmap of it, under a toolbar whose back button
 * (SwitchLambda 9) and the back key (v_2 kind 4) close the screen.
 */
class CharityDocumentsActivity : InjectableActivity(0) {
    val viewModel: CharityDocumentsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charity_documents)
        onBackPressedDispatcher.addCallback(this, v_2(4, this))
        // The document link's text (an HTML link around the URL) without its link
        findViewById<TextView>(R.id.tvToolbarTitle).text = DimensionUtils.toSpanned(getString(R.string.charity_order_view_pickup_document_txt, "", "</a>"))
        ViewUtils.setOnClick(findViewById(R.id.ivToolbarBack), SwitchLambda(9, this))
        val image = findViewById<ImageView>(R.id.documentImage)
        viewModel.bitmapLiveData.value.observe(this) { image.setImageBitmap(it) }
    }
}
