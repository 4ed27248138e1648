package callbacks

import android.view.View
import animations.BottomSheetHost
import app.databinding.LocationPickerContentBinding

/**
 * Text-change callbacks of the location picker's search card, by kind: 2 shows the clear icon
 * while the address field holds text and hides it when it is empty.
 */
class BindingTextCallback(
    private val view: BottomSheetHost,
    private val kind: Int,
    private val binding: LocationPickerContentBinding,
) : Function1<CharSequence?, Unit> {
    override fun invoke(p1: CharSequence?) {
        when (kind) {
            else -> binding.imgClearText.visibility = if (p1.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}
