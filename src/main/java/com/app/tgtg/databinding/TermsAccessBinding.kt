package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.activities.login.terms.TermsConsentView
import com.app.tgtg.customview.TGTGLoadingView

/**
 * The views of activity_terms_access that TermsAccessActivity and its handler drive: the country
 * choice, the terms consent, the continue and back buttons and the loading view.
 */
class TermsAccessBinding private constructor(
    @JvmField val root: View,
    @JvmField val header: ConstraintLayout,
    @JvmField val content: ScrollView,
    @JvmField val etCountryText: TextView,
    @JvmField val termsView: TermsConsentView,
    @JvmField val btnContinue: Button,
    @JvmField val btnBack: Button,
    @JvmField val loading: TGTGLoadingView,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TermsAccessBinding {
            val view = inflater.inflate(R.layout.activity_terms_access, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return TermsAccessBinding(
                view,
                find(R.id.header),
                find(R.id.content),
                find(R.id.etCountryText),
                find(R.id.termsView),
                find(R.id.btnContinue),
                find(R.id.btnBack),
                find(R.id.loading),
            )
        }
    }
}
