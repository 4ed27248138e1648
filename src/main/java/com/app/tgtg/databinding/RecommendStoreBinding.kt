package com.app.tgtg.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/**
 * The views of recommend_store. The submit click reads the email field as `e` and the submit
 * button as `c`.
 */
class RecommendStoreBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val storeNameInput: InputFieldView,
    @JvmField val e: InputFieldView,
    @JvmField val phoneInput: InputFieldView,
    @JvmField val postalCodeInput: InputFieldView,
    @JvmField val c: Button,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun bind(view: View): RecommendStoreBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return RecommendStoreBinding(
                view as LinearLayout, find(R.id.storeNameInput), find(R.id.emailInput),
                find(R.id.phoneInput), find(R.id.postalCodeInput), find(R.id.submitButton),
            )
        }
    }
}
