/*
 * Mirrors the slider's value into the description text by truncating it to an Int and formatting
 * it with BottomSheetHost.formatSliderValue, so 4.9 is passed as 4.
 */
package animations

import app.databinding.LoyaltyCardBannerBinding
import com.google.android.material.slider.Slider

class SliderValueListener(
    private val fragment: BottomSheetHost
) : Slider.OnChangeListener {
    override fun onValueChange(rangeSlider: Slider, value: Float, fromUser: Boolean) {
        rangeSlider as Slider
        (this.fragment.binding.device as LoyaltyCardBannerBinding)
            .descriptionText.setText(BottomSheetHost.formatSliderValue(value.toInt()))
    }
}
