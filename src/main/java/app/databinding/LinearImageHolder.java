/*
 * Pairs a LinearLayout container with a single ImageView, each stored once in a final field.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class LinearImageHolder {

  public final LinearLayout container;

  public final ImageView image;

  public LinearImageHolder(LinearLayout container, ImageView image) {
    this.container = container;
    this.image = image;
  }
}
