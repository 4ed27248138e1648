package app.databinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.biometric.v_2;

/**
 * Plain holder for a container with its icon and label. It does no view lookup of its own.
 */
public final class IconLabelViews
{
  public final v_2 container;
  public final AppCompatImageView icon;
  public final AppCompatTextView label;
  
  public IconLabelViews(v_2 container, AppCompatImageView icon, AppCompatTextView label)
  {
    this.container = container;
    this.icon = icon;
    this.label = label;
  }
}
