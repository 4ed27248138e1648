/*
 * A plain holder for two checkboxes and their two labels. The constructor stores the four non-null
 * views in final fields, and the class adds no behaviour of its own.
 */
package app.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckBoxPairBinding {
  @NonNull
  public final AppCompatCheckBox firstCheckBox;

  @NonNull
  public final AppCompatCheckBox secondCheckBox;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  public CheckBoxPairBinding(@NonNull AppCompatCheckBox firstCheckBox,
      @NonNull AppCompatCheckBox secondCheckBox, @NonNull TextView firstLabel,
      @NonNull TextView secondLabel) {
    this.firstCheckBox = firstCheckBox;
    this.secondCheckBox = secondCheckBox;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

}
