package focus

import android.view.View
import animations.BottomSheetHost
import app.databinding.LocationPickerContentBinding

/**
 * Focus changes of the location picker's address field, by kind: 1 opens the sheet fully for the
 * results while the field has focus (the keyboard is up) and collapses it when focus leaves.
 */
class FocusChangeHandler(
    private val view: BottomSheetHost,
    private val binding: LocationPickerContentBinding,
    private val kind: Int,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (kind) {
            else -> {
                view.keyboardVisible = hasFocus
                if (hasFocus) {
                    binding.lvLocation.visibility = View.VISIBLE
                    view.onKeyboardShown()
                } else {
                    view.onKeyboardHidden()
                }
            }
        }
    }
}
