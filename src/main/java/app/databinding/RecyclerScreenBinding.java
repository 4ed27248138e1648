package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder for a screen with a title, a bags-saved line and a RecyclerView. The views are final
 * and set once.
 */
public abstract class RecyclerScreenBinding
  extends ViewDataBinding
{
  public static final int NONE;
  public final RecyclerView recyclerView;
  public final ConstraintLayout rootLayout;
  public final TextView tvMagicBagsSaved;
  public final TextView titleTv;
  
  static
  {
    NONE = 0;
  }
  
  /**
   * Parameter order is root layout, list, title, bags-saved line, which is not the field order.
   */
  public RecyclerScreenBinding(Object component, View root, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView titleTv, TextView tvMagicBagsSaved)
  {
    super(component, root, 0);
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.titleTv = titleTv;
    this.tvMagicBagsSaved = tvMagicBagsSaved;
  }
}
