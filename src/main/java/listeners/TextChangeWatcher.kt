package listeners

import android.text.Editable
import android.text.TextWatcher
import callbacks.ActionConsumer

/** Hands the field's text to [onChange] after every edit (the phone prompt's number input). */
class TextChangeWatcher(private val onChange: ActionConsumer) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChange.accept(s)
    }
}
