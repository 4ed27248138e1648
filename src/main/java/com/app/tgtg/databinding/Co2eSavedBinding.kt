package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.SlotLayoutBinding
import app.databinding.SlotViewBinding
import app.databinding.ToolbarBinding
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView

/**
 * The views of co2e_saved: the saved amount (inputField, its text in slot h) and the four
 * equivalents (their text in slot f), as Co2eSavedUiHandler reads them.
 */
class Co2eSavedBinding private constructor(
    @JvmField val root: LinearLayout,
    @JvmField val toolbar: ToolbarBinding,
    @JvmField val genericError: GenericErrorView,
    @JvmField val scrollView: ScrollView,
    @JvmField val inputField: SlotLayoutBinding,
    @JvmField val electricity: SlotViewBinding,
    @JvmField val smartphone: SlotViewBinding,
    @JvmField val coffee: SlotViewBinding,
    @JvmField val hotShower: SlotViewBinding,
) {
    companion object {
        /** Looks up each view of the layout; the first missing one fails with its resource name. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): Co2eSavedBinding {
            val view = inflater.inflate(R.layout.co2e_saved, null, false)
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            fun row(id: Int): SlotViewBinding = find<TextView>(id).let { SlotViewBinding(it, null, null, null, it, 2) }
            val amount = find<TextView>(R.id.inputField)
            return Co2eSavedBinding(
                view as LinearLayout,
                ToolbarBinding.bind(find(R.id.toolbar)),
                find(R.id.genericError),
                find(R.id.scrollView),
                SlotLayoutBinding(amount, null, null, null, null, null, amount, 20),
                row(R.id.electricity),
                row(R.id.smartphone),
                row(R.id.coffee),
                row(R.id.hotShower),
            )
        }
    }
}
