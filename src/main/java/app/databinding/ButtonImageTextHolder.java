/*
 * Groups a button, an image and two text views in final fields, set once at construction; two
 * constructors fill the same four fields from arguments given in different orders.
 */
package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ButtonImageTextHolder {

  public final Button button;

  public final TextView firstText;

  public final ImageView image;

  public final TextView secondText;

  public ButtonImageTextHolder(LinearLayout container, Button button, TextView firstText,
      ImageView image, TextView secondText) {
    this.button = button;
    this.firstText = firstText;
    this.image = image;
    this.secondText = secondText;
  }

  /**
   * Differs from the first constructor only in taking the image before the first text, so Java
   * picks between the two by the argument types at the call site.
   */
  public ButtonImageTextHolder(LinearLayout container, Button button, ImageView image,
      TextView firstText, TextView secondText) {
    this.button = button;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
