package app.voucher

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarBinding
import com.app.tgtg.R

/**
 * The add-voucher screen's views (add_voucher_view). The code field is read under two names,
 * voucherInput and voucherCodeInput.
 */
class ActivityBinding private constructor(val root: LinearLayout) {
    val toolbar: ToolbarBinding = ToolbarBinding.bind(find(R.id.toolbar))
    val voucherInput: EditText = find(R.id.voucherInput)
    val voucherCodeInput: EditText = voucherInput
    val errorView: TextView = find(R.id.errorView)
    val submitButton: Button = find(R.id.submitButton)

    // A missing view fails with its resource name.
    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(root, id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityBinding(inflater.inflate(R.layout.add_voucher_view, null, false) as LinearLayout)
    }
}
