package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.google.android.material.textfield.TextInputEditText

/**
 * The views of activity_email_code_access that EmailCodeAccessActivity and its handlers drive: the
 * code field with its error and clear icon, the help and back buttons, the mail animation and the
 * loading view.
 */
class EmailCodeAccessBinding private constructor(
    @JvmField val root: View,
    @JvmField val header: View,
    @JvmField val content: View,
    @JvmField val animationView: LottieAnimationView,
    @JvmField val textEnterCode: TextInputEditText,
    @JvmField val tvEmailError: TextView,
    @JvmField val imCancelError: ImageView,
    @JvmField val btnNoEmail: Button,
    @JvmField val btnBack: Button,
    @JvmField val loadingView: View,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): EmailCodeAccessBinding {
            val view = inflater.inflate(R.layout.activity_email_code_access, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return EmailCodeAccessBinding(
                view,
                find(R.id.header),
                find(R.id.content),
                find(R.id.animationView),
                find(R.id.textEnterCode),
                find(R.id.tvEmailError),
                find(R.id.imCancelError),
                find(R.id.btnNoEmail),
                find(R.id.btnBack),
                find(R.id.loadingView),
            )
        }
    }
}
