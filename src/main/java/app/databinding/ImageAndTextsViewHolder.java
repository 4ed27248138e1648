/*
 * Keeps an image, a title and a subtitle text view together in final fields, filled by the
 * constructor in that order.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public final class ImageAndTextsViewHolder {

  public final ImageView image;

  public final TextView subtitle;

  public final TextView title;

  public ImageAndTextsViewHolder(ImageView image, TextView title, TextView subtitle) {
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }
}
