package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.app.tgtg.R;
import com.google.android.material.slider.Slider;

/**
 * The location picker's search card: the address field, its clear icon, the list of found
 * addresses and the button that takes the chosen one. OptInTemplateBinding's stage 1 holds it in
 * {@code device}; its readers (ViewActionConsumer 0, LocationResultHandler 0) name it cardSearch.
 */
public final class LocationPickerContentBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final EditText txtAddress;

  @NonNull
  public final ImageView imgClearText;

  @NonNull
  public final ListView lvLocation;

  @NonNull
  public final Button btnChoose;

  // The search radius, and the button that applies the marked location with it
  public Slider radiusSlider;

  public Button btnUseMarkedLocation;

  public LocationPickerContentBinding(@NonNull View rootView, @NonNull EditText txtAddress,
      @NonNull ImageView imgClearText, @NonNull ListView lvLocation, @NonNull Button btnChoose) {
    this.rootView = rootView;
    this.txtAddress = txtAddress;
    this.imgClearText = imgClearText;
    this.lvLocation = lvLocation;
    this.btnChoose = btnChoose;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The search card of location_picker_view (its sheet's card, R.id.cardSearch). */
  @NonNull
  public static LocationPickerContentBinding bind(@NonNull View rootView) {
    LocationPickerContentBinding binding = new LocationPickerContentBinding(rootView,
        (EditText) RequiredViews.find(rootView, R.id.txtAddress),
        (ImageView) RequiredViews.find(rootView, R.id.imgClearText),
        (ListView) RequiredViews.find(rootView, R.id.lvLocation),
        (Button) RequiredViews.find(rootView, R.id.btnChoose));
    binding.radiusSlider = (Slider) RequiredViews.find(rootView, R.id.radiusSlider);
    binding.btnUseMarkedLocation = (Button) RequiredViews.find(rootView, R.id.btnUseMarkedLocation);
    return binding;
  }
}
