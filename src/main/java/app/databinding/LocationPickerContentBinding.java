package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;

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
}
