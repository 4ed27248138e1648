package app.storesignup

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.app.tgtg.R
import com.app.tgtg.customview.InputFieldView

/** The views of store_signup: the contact fields, the country field and the submit button. */
class StoreSignupBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val emailInput: InputFieldView,
    @JvmField val phoneInput: InputFieldView,
    @JvmField val countryField: TextView,
    @JvmField val submitButton: Button,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun bind(view: View): StoreSignupBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return StoreSignupBinding(view as LinearLayout, find(R.id.emailInput), find(R.id.phoneInput), find(R.id.countryField), find(R.id.submitButton))
        }
    }
}
