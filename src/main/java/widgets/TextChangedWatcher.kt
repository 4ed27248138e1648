package widgets

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the new text to [action] while it changes. */
class TextChangedWatcher(private val action: Function1<CharSequence?, Unit>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        action.invoke(s)
    }

    override fun afterTextChanged(s: Editable?) {}
}
