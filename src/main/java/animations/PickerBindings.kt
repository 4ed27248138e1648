package animations

import android.widget.ImageButton
import android.widget.ImageView
import app.databinding.LocationPickerContentBinding
import app.databinding.OptInTemplateBinding

// The location picker's views under the names its readers use, read from the slots that
// OptInTemplateBinding's stage-1 constructor fills (only valid on a stage-1 binding).

/** The search card (slot device). */
val OptInTemplateBinding.cardSearch: LocationPickerContentBinding
    get() = device as LocationPickerContentBinding

/** The stage's one image button (slot startedAt): centres the map on the device's location. */
val OptInTemplateBinding.imgCurrentLocation: ImageButton
    get() = startedAt as ImageButton

/** The centre marker (slot os). */
val OptInTemplateBinding.locationMarker: ImageView
    get() = os as ImageView

/** The centre marker's shadow (slot user). */
val OptInTemplateBinding.locationMarkerShadow: ImageView
    get() = user as ImageView
