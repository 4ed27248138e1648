package com.app.tgtg.customview.manufactureaddressfragment

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One labelled block of the address form: the label, the edit text, and under it a helper line that
 * also carries the field's error. setFocus mirrors the edit text's focus into the block's state.
 */
class AddressEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    @JvmField
    val binding = Binding(this)
    private val labelTv = TextView(context)
    @JvmField
    val editText = EditText(context)
    private val helperTv = TextView(context)

    val text: String
        get() = editText.text.toString()

    init {
        orientation = VERTICAL
        addView(labelTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(helperTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        helperTv.visibility = GONE
    }

    fun getLabelTv(): TextView = labelTv

    fun getHelperTv(): TextView = helperTv

    fun setFocus(hasFocus: Boolean) {
        isActivated = hasFocus
    }

    /** A null message hides the helper line again. */
    fun setError(message: String?) {
        helperTv.text = message
        helperTv.visibility = if (message == null) GONE else VISIBLE
        editText.isSelected = message != null
    }

    class Binding(@JvmField val root: AddressEditText)
}
