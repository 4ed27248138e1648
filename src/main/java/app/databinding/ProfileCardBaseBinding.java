/*
 * Abstract data-binding base holding six views of a profile card: a root layout, a background
 * image, a close button and body, helper and title texts. A subclass passes all of them to the
 * constructor, which stores them in final fields. It declares no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileCardBaseBinding extends ViewDataBinding {
  /**
   * Equals the 0 passed to the superclass, so no local observable fields are tracked.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView cardBackground;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final TextView titleText;

  public ProfileCardBaseBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView cardBackground, ImageView closeButton, TextView bodyText,
      TextView helperText, TextView titleText) {
    // Zero observable fields for the superclass. This must stay equal to LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.cardBackground = cardBackground;
    this.closeButton = closeButton;
    this.bodyText = bodyText;
    this.helperText = helperText;
    this.titleText = titleText;
  }
}
