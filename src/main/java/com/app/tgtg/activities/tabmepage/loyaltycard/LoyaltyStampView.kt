/*
 * Custom LinearLayout for a single loyalty stamp. XML attributes give its number and a variant,
 * and the variant picks which of three layouts is inflated into one of three fields of the same
 * binding type. setStampNumber writes the number and swaps in a bag graphic for stamp 10. showStar
 * reveals the star image after applyRandomPadding gives it random padding. As with the card, only
 * the chosen variant's binding is initialised, so the other fields must not be read.
 */
package com.app.tgtg.activities.tabmepage.loyaltycard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.tgtg.R
import app.databinding.LoyaltyStampViewBinding
import kotlin.random.Random
import app.ui.ViewUtils

class LoyaltyStampView constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    var variant = LoyaltyStampVariant.NORMAL

    lateinit var bindingNormal: LoyaltyStampViewBinding
    lateinit var bindingBanner: LoyaltyStampViewBinding
    lateinit var bindingSmall: LoyaltyStampViewBinding

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.LoyaltyStamp
        )

        try {
            // Attribute 0 is the stamp number and attribute 1 is the variant's ordinal, both
            // defaulting to 0.
            val number = array.getInt(0, 0)
            val variantIndex = array.getInt(1, 0)
            variant = LoyaltyStampVariant.values()[variantIndex]

            when (variant) {
                LoyaltyStampVariant.BANNER -> bindingBanner = LoyaltyStampViewBinding.inflateBanner(LayoutInflater.from(context), this)
                LoyaltyStampVariant.SMALL -> bindingSmall = LoyaltyStampViewBinding.inflateSmall(LayoutInflater.from(context), this)
                LoyaltyStampVariant.NORMAL -> bindingNormal = LoyaltyStampViewBinding.inflateDefault(LayoutInflater.from(context), this)
            }

            // The number is applied only after the variant's binding exists, because
            // setStampNumber writes into that binding.
            setStampNumber(number)
        } finally {
            array.recycle()
        }
    }

    fun setStampNumber(number: Int) {
        when (variant) {
            LoyaltyStampVariant.BANNER -> {
                bindingBanner.stampNumber.text = number.toString()
                // Only 10 swaps the graphic. No branch resets it, so a later call with another
                // number keeps the bag image.
                if (number==10){
                    bindingBanner.stampCircle.setImageResource(R.drawable.gfx_loyalty_stamp_bag_banner)
                }
            }

            LoyaltyStampVariant.SMALL -> {
                bindingSmall.stampNumber.text = number.toString()
                if (number==10){
                    bindingSmall.stampCircle.setImageResource(R.drawable.gfx_loyalty_stamp_bag_small)
                }
            }

            LoyaltyStampVariant.NORMAL -> {
                bindingNormal.stampNumber.text = number.toString()
                if (number==10){
                    bindingNormal.stampCircle.setImageResource(R.drawable.gfx_loyalty_stamp_bag)
                }
            }
        }
    }

    fun applyRandomPadding() {
        // The limit sets both how many padding sizes are possible and the step between them.
        val limit: Int = when (variant) {
            LoyaltyStampVariant.BANNER, LoyaltyStampVariant.SMALL -> 2
            LoyaltyStampVariant.NORMAL -> 4
        }

        // nextInt(0, 100) gives 0 to 99, so % limit + 1 is 1 to limit, and multiplying by limit
        // gives limit to limit². NORMAL yields 4, 8, 12 or 16, and BANNER or SMALL yield 2 or 4.
        // For example, a draw of 37 with limit 4 gives (1 + 1) × 4 = 8. The values go to
        // setPadding as raw pixels.
        val paddingY = (Random.nextInt(0, 100) % limit + 1) * limit
        val paddingX = (Random.nextInt(0, 100) % limit + 1) * limit
        // Each position is 0 or 1. A position of 0 pads the left or top side and 1 pads the right
        // or bottom, so each axis is padded on one side only.
        val paddingYPosition = Random.nextInt(0, 100) % 2
        val paddingXPosition = Random.nextInt(0, 100) % 2

        val left: Int = when (paddingXPosition) {
            0 -> paddingX
            else -> 0
        }

        val top: Int = when (paddingYPosition) {
            0 -> paddingY
            else -> 0
        }

        val right: Int = when (paddingXPosition) {
            1 -> paddingX
            else -> 0
        }

        val bottom: Int = when (paddingYPosition) {
            1 -> paddingY
            else -> 0
        }

        when (variant) {
            LoyaltyStampVariant.BANNER -> bindingBanner.ivStampStar.setPadding(left, top, right, bottom)
            LoyaltyStampVariant.SMALL -> bindingSmall.ivStampStar.setPadding(left, top, right, bottom)
            LoyaltyStampVariant.NORMAL -> bindingNormal.ivStampStar.setPadding(left, top, right, bottom)
        }
    }

    /**
     * Padding is drawn again on every call, so calling showStar twice can move a star that is
     * already visible.
     */
    fun showStar() {
        when (variant) {
            LoyaltyStampVariant.BANNER -> {
                applyRandomPadding()
                ViewUtils.setVisible(bindingBanner.ivStampStar, true)
            }

            LoyaltyStampVariant.SMALL -> {
                applyRandomPadding()
                ViewUtils.setVisible(bindingSmall.ivStampStar, true)
            }

            LoyaltyStampVariant.NORMAL -> {
                applyRandomPadding()
                ViewUtils.setVisible(bindingNormal.ivStampStar, true)
            }
        }
    }
}
