package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

/**
 * A TextInputLayout that leaves its edit text's background as it is when an error is shown or the
 * state changes; only the error text tells of the error.
 */
class NoChangingBackgroundTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextInputLayout(context, attrs) {

    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        clearEditTextColorFilter()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        clearEditTextColorFilter()
    }

    private fun clearEditTextColorFilter() {
        editText?.background?.clearColorFilter()
    }
}
