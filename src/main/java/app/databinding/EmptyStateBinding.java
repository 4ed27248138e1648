/*
 * Base holder for an empty-state layout that exposes no views, only a zero-valued constant.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyStateBinding
  extends ViewDataBinding
{
  public static final int NONE;
  
  static
  {
    NONE = 0;
  }
  
  public EmptyStateBinding(Object component, View root)
  {
    super(component, root, 0);
  }
}
