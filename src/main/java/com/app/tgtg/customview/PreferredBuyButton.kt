/*
 * Shows a buy button styled for one preferred payment method. init inflates a layout, requires
 * four child views and keeps them in a binding. configure then restyles those views for a
 * PaymentType, attaches the click listener to the background view and makes the button visible, so
 * it is meant to run after construction. Each type that has a branch gets its own state drawable
 * and logo, and every one of them except IDEAL also gets short or long helper text. Types without
 * a branch keep their current look but still receive the listener and are shown.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.viewbinding.ViewBindings
import drawables.DrawableUtils
import app.checkout.DebouncedFragmentClickListener
import app.databinding.ActivityBinding

/**
 * The default style attribute is passed as 0, so only attrs from the layout reach LinearLayout.
 */
class PreferredBuyButton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

  /**
   * Holds the views checked in init; configure reaches the layout only through this binding.
   */
  val binding: ActivityBinding

  init {
    // Inflated without attaching, then added as the single child of this LinearLayout.
    val view = LayoutInflater.from(context).inflate(R.layout.prefered_payment_buy_btn, this, false)
    addView(view)
    // Looks up the child views; the id of the first missing one is reported
    var missingId = R.id.background
    var found: ActivityBinding? = null
    // Each lookup runs only if the previous view was found, and missingId is advanced before it,
    // so missingId always names the view being searched when the chain stops.
    val background = ViewBindings.findChildViewById(view, R.id.background) as ConstraintLayout?
    if (background != null) {
      missingId = R.id.logo
      val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView?
      if (logo != null) {
        missingId = R.id.prefHelperText
        val prefHelperText = ViewBindings.findChildViewById(view, R.id.prefHelperText) as TextView?
        if (prefHelperText != null) {
          // The root is cast before the text lookup, so a layout whose root is not a
          // ConstraintLayout fails here with ClassCastException instead of the missing-view
          // message.
          val root = view as ConstraintLayout
          missingId = R.id.text
          val text = ViewBindings.findChildViewById(view, R.id.text) as TextView?
          if (text != null) {
            // The root ConstraintLayout fills two of the binding's slots.
            found = ActivityBinding(root, background, logo, prefHelperText, root, text, 13)
          }
        }
      }
    }
    // For example, background and logo present but prefHelperText absent throws with
    // prefHelperText's resource name.
    binding =
      found
        ?: throw NullPointerException(
          "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
  }

  /**
   * All styling happens before the listener is set and the button is shown, so the new drawables
   * are in place when it appears.
   */
  fun configure(preferredType: PaymentType, listener: DebouncedFragmentClickListener) {
    // Short helper text goes to PAYPAL, BANCONTACT, VIPPS and BLIK; long helper text goes to
    // BANCONTACTCARD, MBWAY, TWINT, SATISPAY and VENMO.
    when (preferredType) {
      PaymentType.PAYPAL -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_paypal_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.paypal_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_short)
      }
      // IDEAL sets no helper string; it shows the main text and hides the helper with INVISIBLE,
      // so the helper still takes its space in the layout.
      PaymentType.IDEAL -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_ideal_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.ideal_btn_icon))
        (binding.text as TextView).visibility = View.VISIBLE
        (binding.prefHelperText as TextView).visibility = View.INVISIBLE
      }
      // BANCONTACT and BANCONTACTCARD use different backgrounds and logos, and their helper text
      // differs in length.
      PaymentType.BANCONTACT -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_bankcontact_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.bank_contact_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_short)
      }
      PaymentType.BANCONTACTCARD -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_bankcontact_card_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.bancontact_card_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_long)
      }
      // MBWAY, TWINT and BLIK share the black state background and differ in logo, with BLIK alone
      // using the short helper text.
      PaymentType.MBWAY -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_black_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.mbway_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_long)
      }
      PaymentType.TWINT -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_black_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.twint_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_long)
      }
      PaymentType.VIPPS -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_vipps_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.vipps_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_short)
      }
      PaymentType.BLIK -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_black_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.blik_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_short)
      }
      PaymentType.SATISPAY -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_satispay_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.satispay_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_long)
      }
      PaymentType.VENMO -> {
        (binding.background as ConstraintLayout).background =
          DrawableUtils.getDrawable(context, R.drawable.pref_venmo_states)
        (binding.logo as ImageView).setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.venmo_btn_icon))
        (binding.prefHelperText as TextView).text = context.getText(R.string.checkout_preferred_helper_text_long)
      }
      else -> {}
    }

    (binding.background as ConstraintLayout).setOnClickListener(listener)

    // Both the button itself and the binding's divider view are made visible, whichever branch
    // ran.
    this.visibility = VISIBLE
    (binding.divider as ConstraintLayout).visibility = VISIBLE
  }
}
