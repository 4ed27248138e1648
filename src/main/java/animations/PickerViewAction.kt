package animations

import android.content.Context
import android.text.Editable
import android.view.inputmethod.InputMethodManager
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import kotlinx.coroutines.launch
import styling.TextViewStyler

/**
 * The location picker's search-card actions, by kind: 3 the address text changed (a search, or
 * the stored suggestions when the field is empty), 4 the clear icon, 5 the choose button (back to
 * the map: the keyboard goes and the sheet collapses), 6 the apply button (the marked location and
 * the radius are saved).
 */
class PickerViewAction(
    private val view: BottomSheetHost,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            3 -> {
                val text = (p1 as Editable?)?.toString().orEmpty()
                val fragment = view.viewFragment
                fragment.searchText = text
                if (text.isEmpty()) {
                    MapActions(view, 5).invoke()
                } else {
                    val viewModel = fragment.getLocationViewModel()
                    TextViewStyler.scopeOf(viewModel).launch { searchLocation(viewModel, LocationRequest(text)) }
                }
            }
            4 -> {
                view.clearSearch()
                view.viewFragment.onClearSearch()
            }
            6 -> view.viewFragment.applyLocation()
            else -> {
                val address = view.binding.cardSearch.txtAddress
                address.clearFocus()
                val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(address.windowToken, 0)
                view.keyboardVisible = false
                view.onKeyboardHidden()
            }
        }
    }
}
