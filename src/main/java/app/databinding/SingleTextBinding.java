/*
 * Base holder exposing one text view that is set once in the constructor; NONE is a zero constant.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding
  extends ViewDataBinding
{
  public static final int NONE;
  public final TextView textView;
  
  static
  {
    NONE = 0;
  }
  
  public SingleTextBinding(Object component, View root, TextView textView)
  {
    super(component, root, 0);
    this.textView = textView;
  }
}
