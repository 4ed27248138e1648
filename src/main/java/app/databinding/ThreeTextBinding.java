package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.h_2;

/**
 * Abstract holder for three text views. Arguments go first, second, third, and the fields never
 * change after construction.
 */
public abstract class ThreeTextBinding extends h_2 {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public ThreeTextBinding(Object _bindingComponent, View _root,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(0, _root, _bindingComponent);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
