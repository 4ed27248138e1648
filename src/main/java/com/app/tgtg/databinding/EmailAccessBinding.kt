package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of activity_email_access that EmailAccessActivity and EmailAccessLambda drive: the
 * e-mail field with its error, the continue and back buttons and the loading view.
 */
class EmailAccessBinding private constructor(
    @JvmField val root: View,
    @JvmField val header: View,
    @JvmField val content: View,
    @JvmField val emailInput: TextInputEditText,
    @JvmField val tvError: TextView,
    @JvmField val btnContinue: Button,
    @JvmField val btnBack: Button,
    @JvmField val loadingView: View,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EmailAccessBinding {
            val view = inflater.inflate(R.layout.activity_email_access, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return EmailAccessBinding(
                view,
                find(R.id.header),
                find(R.id.content),
                find(R.id.emailInput),
                find(R.id.tvError),
                find(R.id.btnContinue),
                find(R.id.btnBack),
                find(R.id.loadingView),
            )
        }
    }
}
