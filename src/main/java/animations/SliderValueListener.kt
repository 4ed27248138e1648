package animations

import app.databinding.LoyaltyCardBannerBinding
import com.google.android.material.slider.Slider
import slider.SliderChangeListener

class SliderValueListener(
    private val fragment: BottomSheetHost
) : SliderChangeListener {
    /**
     * The value is truncated to an Int before it is formatted into the description text.
     */
    override fun onValueChange(rangeSlider: Any, value: Float) {
        // Throws ClassCastException when the source is not a Slider.
        rangeSlider as Slider
        (this.fragment.binding.device as LoyaltyCardBannerBinding)
            .descriptionText.setText(BottomSheetHost.formatSliderValue(value.toInt()))
    }
}
