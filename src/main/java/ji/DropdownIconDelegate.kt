package ji

import android.widget.AutoCompleteTextView

// A library task's state as app.dispatch2.DispatchRunnable 26 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface DropdownIconDelegate {
    val autoCompleteTextView: AutoCompleteTextView
    var wasPopupShowing: Boolean
    fun setEndIconChecked(checked: Boolean)
}
