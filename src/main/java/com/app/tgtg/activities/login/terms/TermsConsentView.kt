package com.app.tgtg.activities.login.terms

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.login.terms.TermsConsentCheckListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

/**
 * The terms consent of sign-up: a checkbox and the chosen [country]'s terms and privacy links.
 * [setOnChecked] hears each change; with [mandatory] it is how the screen enables its continue
 * button.
 */
class TermsConsentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    var mandatory = false
    var country: Country? = null
    private var onChecked: ((Boolean) -> Unit)? = null
    private val checkBox = CheckBox(context)
    private val links = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(checkBox)
        addView(links)
        links.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Starts listening to the checkbox. */
    fun bindTerms() {
        checkBox.setOnCheckedChangeListener(TermsConsentCheckListener(this, 0))
    }

    fun setOnChecked(listener: (Boolean) -> Unit) {
        onChecked = listener
    }

    fun updateConsent(isChecked: Boolean) {
        onChecked?.invoke(isChecked)
    }

    /** Shows the terms and privacy links of the chosen country (empty: no country yet). */
    fun setTermsLinks(activity: Activity, termsUrl: String, privacyUrl: String) {
        val text = activity.getString(R.string.terms_consent_text, termsUrl, privacyUrl)
        links.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
