package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.LandingContinueButton

/** The views of activity_login: the title and the Facebook, Google and e-mail login buttons. */
class LoginBinding private constructor(
    @JvmField val root: View,
    @JvmField val title: AppCompatTextView,
    @JvmField val btnFacebook: Button,
    @JvmField val btnGoogle: Button,
    @JvmField val btnEmail: LandingContinueButton,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LoginBinding {
            val view = inflater.inflate(R.layout.activity_login, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return LoginBinding(
                view,
                find(R.id.title),
                find(R.id.btnFacebook),
                find(R.id.btnGoogle),
                find(R.id.btnEmail),
            )
        }
    }
}
