package app.checkout3

import android.text.Editable
import com.app.tgtg.customview.InputFieldView

/** Passes the trimmed text of [inputView] to [callback] on every change. */
class InputTextWatcher(
    private val inputView: InputFieldView,
    private val callback: ValueSelectedListener,
    private val mode: Int
) : (Editable) -> Unit {

    override fun invoke(it: Editable) {
        // The input state is updated before the callback sees the new value.
        InputFieldView.updateState(inputView)
        // Text "  ab " is reported as "ab". Input that is only whitespace is reported as empty.
        val value = it.toString().trim()
        callback.onValueSelected(value)
    }

}
