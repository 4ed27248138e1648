/*
 * Holds one image with a title and a subtitle text view, set once through the constructor in that
 * order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageAndTextsHolder {

  public final ImageView image;

  public final TextView subtitle;

  public final TextView title;

  public ImageAndTextsHolder(ImageView image, TextView title, TextView subtitle) {
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
