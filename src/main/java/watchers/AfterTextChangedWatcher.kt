package watchers

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that hands the changed text to [action] once each change is done. */
class AfterTextChangedWatcher(private val action: Function1<Editable?, Unit>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        action.invoke(s)
    }
}
