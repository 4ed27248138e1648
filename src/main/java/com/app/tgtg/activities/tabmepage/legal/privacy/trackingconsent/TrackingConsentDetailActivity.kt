/*
 * Renders one consent category passed as a parcelable in the "Details" extra. It sets the toolbar
 * title, then fills descriptionLayout with a header for the description, followed by a header and
 * one bullet view per item for each group. createTitleView builds every header as a styled
 * TextView with fixed dp margins. If the extra is missing or null, the screen shows a generic
 * error toast and finishes instead of rendering.
 */
package com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent

import android.os.Bundle
import android.os.Parcelable
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import app.ui.BackPressCallback
import app.ui.BaseActivity
import app.ui.BulletTextView
import app.databinding.AbstractToolbarBinding
import styling.TextViewStyler
import app.consent.ConsentCategory as TrackingDetail
import app.discover.view.DimensionUtils

class TrackingConsentDetailActivity : BaseActivity(1) {
    lateinit var binding: AbstractToolbarBinding
    val backPressedCallback = BackPressCallback(1, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<AbstractToolbarBinding>(
            this,
            R.layout.tracking_detail_view
        ).also {
            binding = it
        }

        val window = window
        DimensionUtils.setStatusBarColor(window, this, R.color.neutral_10)
        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Both checks must pass. A missing extra or a null value goes to the error branch rather
        // than leaving an empty screen.
        if (intent.hasExtra("Details") && intent.getParcelableExtra<Parcelable>("Details") != null) {
            val details = intent.getParcelableExtra<Parcelable>("Details") as TrackingDetail?

            binding.backButton.setOnClickListener(b_2(15, this))

            val descriptionLayout = binding.descriptionLayout
            // Clearing first removes any child views the layout already holds, so only this
            // category's views are shown.
            descriptionLayout.removeAllViews()

            if (details != null) {
                binding.toolbarTitle.setText(details.title)

                descriptionLayout.addView(createTitleView(details.descriptionRes))

                // Views appear in the order they are added. For example, a category with two
                // groups of three items adds 1 + 2 × (1 + 3) = 9 views, counting the description
                // header.
                details.groups.forEach { section ->
                    // section title
                    val titleView = createTitleView(section.headerRes)
                    descriptionLayout.addView(titleView)

                    // section content
                    section.items.forEach { itemRes ->
                        val bulletView = BulletTextView(this)
                        bulletView.setTitle(itemRes)
                        descriptionLayout.addView(bulletView)
                    }
                }
                // Requests one layout pass after all headers and bullets have been added.
                descriptionLayout.requestLayout()
            }

            defaultFullscreenFix()
        } else {
            // This branch skips defaultFullscreenFix and the back button listener, because the
            // activity finishes straight away.
            Toast.makeText(this, getString(R.string.generic_err_undefined_error), Toast.LENGTH_SHORT)
                .show()
            finishAfterTransition()
        }
    }

    /**
     * The header spans the parent's width with 16dp left and right margins, 8dp top and 6dp
     * bottom, each converted to pixels by dpToPx.
     */
    fun createTitleView(@StringRes titleRes: Int): TextView {
        val headerTextView = TextView(this)
        headerTextView.setText(titleRes)
        TextViewStyler.applyTextStyle(headerTextView, R.style.Body1_Bold_Green)
        with(LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )) {
            setMargins(
                DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(8),
                DimensionUtils.dpToPx(16), DimensionUtils.dpToPx(6)
            )
            headerTextView.setLayoutParams(this)
        }
        return headerTextView
    }

    override fun onDestroy() {
        // The callback is removed before super.onDestroy here, while TrackingConsentActivity
        // removes it after.
        backPressedCallback.remove()
        super.onDestroy()
    }
}
