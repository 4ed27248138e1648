/*
 * Custom LinearLayout that shows a loyalty card in one of three variants, chosen by a styled XML
 * attribute. Only the chosen variant's binding is inflated into this view, so the other two
 * lateinit bindings stay uninitialised and must not be accessed. bindViews then sets the expiry
 * text or close listeners for that variant. setStamps shows a star on the first stamps children of
 * that variant's stamps box. In the NORMAL variant, reaching 9 stamps also posts a delayed task on
 * the main looper.
 */
package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.adyen.checkout.qrcode.b_2
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.Price
import app.databinding.EditDataBinding
import app.databinding.LoyaltyCardBannerBinding
import app.databinding.LoyaltyCardSmallBinding
import styling.TextViewStyler
import app.discover3.ViewClickListener
import app.adapters.TaskRunnable
import app.discover.view.DimensionUtils

class LoyaltyCardView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * NORMAL is only a default. init replaces it with the value from the attribute before any
     * binding is inflated.
     */
    var variant = LoyaltyCardVariant.NORMAL
    var onCloseButtonClicked: (() -> Unit)? = null

    lateinit var bindingNormal: EditDataBinding
    lateinit var bindingBanner: LoyaltyCardBannerBinding
    lateinit var bindingSmall: LoyaltyCardSmallBinding

    var price: Price? = null

    var expiryText: String? = null

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoyaltyCard
        )

        try {
            // Reads attribute 0 of LoyaltyCard as the variant's ordinal, defaulting to 0. A value
            // outside the enum's range throws from the values() lookup, but the finally block
            // still recycles the array.
            val index = array.getInt(0, 0)

            variant = LoyaltyCardVariant.values()[index]
            
            when (variant) {
                LoyaltyCardVariant.BANNER -> bindingBanner = LoyaltyCardBannerBinding.inflate(LayoutInflater.from(context), this)
                LoyaltyCardVariant.SMALL -> bindingSmall = LoyaltyCardSmallBinding.inflate(LayoutInflater.from(context), this)
                LoyaltyCardVariant.NORMAL -> bindingNormal = EditDataBinding.inflate(LayoutInflater.from(context), this)
            }
            
            bindViews()
        } finally {
            // Recycling in finally releases the TypedArray even if inflation or bindViews throws.
            array.recycle()
        }
    }

    fun bindViews() {
        when (variant) {
            LoyaltyCardVariant.BANNER -> {
                // BANNER sets no expiry text; it only wires the close icon.
                bindingBanner.closeIcon.setOnClickListener(b_2(16, this))
            }
            LoyaltyCardVariant.SMALL -> {
                // SMALL and NORMAL build the same string by formatting the expiration resource
                // with DimensionUtils.expiryDate().
                val expiration = String.format(
                    context.getString(R.string.me_menu_tab_title_loyalty_card_expiration),
                    DimensionUtils.expiryDate()
                )
                bindingSmall.expirationView.text = expiration
            }
            LoyaltyCardVariant.NORMAL -> {
                val expiration = String.format(
                    context.getString(R.string.me_menu_tab_title_loyalty_card_expiration),
                    DimensionUtils.expiryDate()
                )
                bindingNormal.expirationView.text = expiration
                bindingNormal.closeIcon.setOnClickListener(ViewClickListener(bindingNormal, 7, this))
            }
        }
    }

    fun setStamps(stamps: Int) {
        // -1 returns at once and leaves every star as it is.
        if (stamps == -1) {
            return
        }

        when (variant) {
            LoyaltyCardVariant.BANNER -> {
                val layout = bindingBanner.stampsBox as ViewGroup
                // Stars are shown only if the box has at least stamps children. For example, with
                // 10 children, 4 stars children 0 to 3, while 12 shows none. Each child is cast to
                // LoyaltyStampView, so the box must hold only those. Stars are never hidden here,
                // so a lower count later leaves earlier stars visible.
                if (TextViewStyler.children(layout).count() >= stamps) {
                    for (i in 0..<stamps) {
                        (layout.getChildAt(i) as LoyaltyStampView).showStar()
                    }
                }
            }

            LoyaltyCardVariant.SMALL -> {
                val layout = bindingSmall.stampsBox
                if (TextViewStyler.children(layout).count() >= stamps) {
                    for (i in 0..<stamps) {
                        (layout.getChildAt(i) as LoyaltyStampView).showStar()
                    }
                }
            }

            LoyaltyCardVariant.NORMAL -> {
                val layout = bindingNormal.stampsBox
                if (TextViewStyler.children(layout).count() >= stamps) {
                    for (i in 0..<stamps) {
                        (layout.getChildAt(i) as LoyaltyStampView).showStar()
                    }
                }
                // Only exactly 9 triggers the task, posted to the main looper to run after 1000
                // ms. BANNER and SMALL never post it.
                if (stamps == 9) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        TaskRunnable(bindingNormal, 27, this),
                        1000L,
                    )
                }
            }
        }
    }
}
