/*
 * Abstract base holding the order redeem screen's views: a tooltip text, a dim image, the bottom
 * sheet binding, the coordinator root, a linear layout, the order list, the toolbar binding and a
 * tooltip container. A subclass passes them all to the constructor, which stores each in a final
 * field, and getRedeemLayout returns the bottom sheet binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


public abstract class OrderRedeemLayoutBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final TextView copiedTooltip;

  public final ImageView dimView;

  /**
   * May be null: OrderRedeemBinding passes null when slot 3 is empty, and it does the same for
   * toolbar when slot 2 is empty.
   */
  public final CheckoutBinding orderBottomSheet;

  public final CoordinatorLayout rootLayout;

  public final LinearLayout rlLayout;

  public final LargeMenuItemBinding toolbar;

  public final RecyclerView orderList;

  public final LinearLayout tooltip;

  /**
   * orderList comes before toolbar here, unlike the field order, so callers must keep this
   * argument sequence.
   */
  public OrderRedeemLayoutBinding(Object _bindingComponent, View _root,
      TextView copiedTooltip, ImageView dimView,
      CheckoutBinding orderBottomSheet, CoordinatorLayout rootLayout, LinearLayout rlLayout,
      RecyclerView orderList, LargeMenuItemBinding toolbar, LinearLayout tooltip) {
    // Zero observable fields, so the superclass never delivers local field changes to this
    // binding.
    super(_bindingComponent, _root, 0);
    this.copiedTooltip = copiedTooltip;
    this.dimView = dimView;
    this.orderBottomSheet = orderBottomSheet;
    this.rootLayout = rootLayout;
    this.rlLayout = rlLayout;
    this.orderList = orderList;
    this.toolbar = toolbar;
    this.tooltip = tooltip;
  }

  /** The redeem bottom sheet, under the name the order id's click reads it by. */
  public final CheckoutBinding getRedeemLayout() {
    return orderBottomSheet;
  }
}
