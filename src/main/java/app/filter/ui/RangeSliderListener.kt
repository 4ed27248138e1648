/*
 * Keeps the collection time label in step with the range slider while it moves.
 */
package app.filter.ui

import android.text.format.DateFormat
import databinding.FiltersBottomSheetFragmentBinding as FiltersBottomSheetBinding
import app.browse.model.CollectionTime
import app.slider.SliderValueListener
import com.google.android.material.slider.RangeSlider

class RangeSliderListener(
    val binding: FiltersBottomSheetBinding,
    val fragment: FiltersBottomSheetFragment
) : SliderValueListener {

    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        // Every slider value is read, not just the changed one, and fromUser is not checked, so
        // programmatic moves also refresh the label using the device's 24-hour setting.
        val values = (slider as RangeSlider).values
        val isDefaultLocaleUsing24Hour = DateFormat.is24HourFormat(fragment.context)
        val collectionTime = CollectionTime(values, isDefaultLocaleUsing24Hour)
        binding.collectionTimeText.text = fragment.formatCollectionTime(collectionTime)
    }
}
