package app.slider

import com.google.android.material.slider.RangeSlider

// The filters sheet's name for Material's range-slider change listener (RangeSliderListener).
typealias SliderValueListener = RangeSlider.OnChangeListener
