package com.app.tgtg.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.tasks.FontResolver
import com.app.tgtg.R

/**
 * A labelled text field of the address and contact forms: the edit text, and under it an error line
 * that showError fills and that the next edit clears again (updateState). countryCode is the
 * dialling code a phone field was given.
 */
class InputFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val editText = EditText(context)
    val errorView = TextView(context)
    var countryCode: String? = null

    val text: String
        @JvmName("textValue") get() = editText.text.toString()

    /** [text], under the name the address editor's save listener reads it by. */
    fun getText(): String = text

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        errorView.setTextColor(FontResolver.getColor(resources, R.color.red_40))
        errorView.visibility = GONE
    }

    fun setText(value: String?) {
        editText.setText(value)
    }

    fun showError(message: String) {
        errorView.text = message
        errorView.visibility = VISIBLE
    }

    /** After each edit the error is cleared and [listener] gets the new text. */
    fun setTextChangeListener(listener: (String) -> Unit) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateState(this@InputFieldView)
                listener(s.toString())
            }
        })
    }

    companion object {
        /** An edited field no longer shows the error it was given before the edit. */
        @JvmStatic
        fun updateState(view: InputFieldView) {
            view.errorView.text = null
            view.errorView.visibility = GONE
        }
    }
}
