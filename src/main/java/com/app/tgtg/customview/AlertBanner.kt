package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The banner over the main screen's tabs (an order's collection countdown, an active voucher). It
 * holds a background image, an icon, a store logo and a title, body and helper line; the pickup
 * banner reaches them through alertBannerBinding, the voucher banner through binding (title,
 * subtitle, action, icon), both over the same views. text is the body line.
 */
class AlertBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    class Content(
        val cardBackground: ImageView,
        val ivStoreLogo2: ImageView,
        val titleText: TextView,
        val bodyText: TextView,
        val helperText: TextView
    )

    class Header(val title: TextView, val subtitle: TextView, val action: TextView, val icon: ImageView)

    val alertBannerBinding = Content(
        ImageView(context), ImageView(context), TextView(context), TextView(context), TextView(context)
    )
    val binding = Header(
        alertBannerBinding.titleText, alertBannerBinding.bodyText, alertBannerBinding.helperText, ImageView(context)
    )

    var text: CharSequence?
        get() = alertBannerBinding.bodyText.text
        set(value) {
            alertBannerBinding.bodyText.text = value
        }

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        texts.addView(alertBannerBinding.titleText)
        texts.addView(alertBannerBinding.bodyText)
        texts.addView(alertBannerBinding.helperText)
        row.addView(binding.icon)
        row.addView(alertBannerBinding.ivStoreLogo2)
        row.addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(alertBannerBinding.cardBackground, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setBodyText(body: String?) {
        text = body
    }
}
