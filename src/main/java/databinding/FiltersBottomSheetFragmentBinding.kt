package databinding

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.activities.filter.FilterSelectorButtonView
import com.google.android.material.slider.RangeSlider

/**
 * The views of filters_bottom_sheet_fragment that FiltersBottomSheetFragment looks up and keeps:
 * the collection day, time, food type and diet options, the sold-out switch and the sheet's buttons.
 * Its readers also name the time text collectionTimeText, the time slider collectionTimeSlider and
 * the sold-out box hideSoldOutCheckBox.
 */
class FiltersBottomSheetFragmentBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val clearFilters: TextView,
    @JvmField val collectionDayOptionToday: FilterSelectorButtonView,
    @JvmField val collectionDayOptionTomorrow: FilterSelectorButtonView,
    @JvmField val collectionTimeDescription: TextView,
    @JvmField val collectionTimePicker: RangeSlider,
    @JvmField val dietaryPrefsOptionVegan: FilterSelectorButtonView,
    @JvmField val dietaryPrefsOptionVegetarian: FilterSelectorButtonView,
    @JvmField val foodTypeOptionBread: FilterSelectorButtonView,
    @JvmField val foodTypeOptionGroceries: FilterSelectorButtonView,
    @JvmField val foodTypeOptionMeals: FilterSelectorButtonView,
    @JvmField val foodTypeOptionOther: FilterSelectorButtonView,
    @JvmField val hideSoldOutCheckbox: AppCompatCheckBox,
    @JvmField val pageClose: ImageView,
    @JvmField val showFilterResults: Button,
) {
    @JvmField val collectionTimeText: TextView = collectionTimeDescription
    @JvmField val collectionTimeSlider: RangeSlider = collectionTimePicker
    @JvmField val hideSoldOutCheckBox: AppCompatCheckBox = hideSoldOutCheckbox
}
