/*
 * Binds the order redeem screen. mapBindings fills nine slots from the view tree and the id table,
 * and the private constructor casts them in the superclass's parameter order. Slot 3 is a bottom
 * sheet bound by hand through bindBottomSheet, which looks up each required child by id and builds
 * a CheckoutBinding. Slot 2 is wrapped as a LargeMenuItemBinding when present. Like the card
 * bindings, it tracks one dirty bit that invalidateAll sets and executeBindings clears, and it
 * handles no field changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;


import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import androidx.viewbinding.ViewBindings;

public final class OrderRedeemBinding extends OrderRedeemLayoutBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.orderBottomSheet, 3);
    sViewsWithIds.put(R.id.rlLayout, 4);
    sViewsWithIds.put(R.id.rvOrder, 5);
    sViewsWithIds.put(R.id.dimView, 6);
    sViewsWithIds.put(R.id.copiedTooltip, 7);
    sViewsWithIds.put(R.id.tooltip, 8);
  }

  public long dirtyFlags = -1;

  /** Inflates the order screen's layout (order_view_container) and binds its views. */
  public static OrderRedeemBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then hands the root to the public constructor
    // directly instead of going through the data binding inflater.
    return new OrderRedeemBinding(inflater.inflate(R.layout.order_view_container, null, false));
  }

  public OrderRedeemBinding(View root) {
    // Nine slots: slots 0 and 1 are not in sViewsWithIds, and slots 2 to 8 are.
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private OrderRedeemBinding(View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, with slot 7 first and slot 8 last. An
    // empty toolbar slot gives null, while bindBottomSheet throws if the sheet is present but
    // lacks a required child.
    super(null, root,
        (TextView) bindings[7], (ImageView) bindings[6], bindBottomSheet(bindings[3]), (CoordinatorLayout) bindings[0], (LinearLayout) bindings[4], (RecyclerView) bindings[5], bindings[2] != null ? LargeMenuItemBinding.bind((View) bindings[2]) : null, (LinearLayout) bindings[8]);
    ((RelativeLayout) bindings[1]).setTag(null);
    // rootLayout holds the slot 0 CoordinatorLayout, so this clears its tag just as the line above
    // does for slot 1.
    rootLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  // Binds the included bottom sheet layout, or returns null when it is absent.
  private static CheckoutBinding bindBottomSheet(Object bottomSheet) {
    if (bottomSheet == null) {
      return null;
    }
    // The slot must hold a View, because its children are searched by id from here.
    View sheetRoot = (View) bottomSheet;
    // id always names the view currently being looked for, so when a lookup fails it identifies
    // the missing view in the exception at the end.
    int id = R.id.animationView;
    // Lookups run in a fixed order, each nested inside the success of the one before, so the first
    // missing view stops the search.
    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(sheetRoot, R.id.animationView);
    if (animationView != null) {
      id = R.id.animationViewStep2;
      LottieAnimationView animationViewStep2 = (LottieAnimationView) ViewBindings.findChildViewById(sheetRoot, R.id.animationViewStep2);
      if (animationViewStep2 != null) {
        id = R.id.bigOrderIdRedeem;
        TextView bigOrderIdRedeem = (TextView) ViewBindings.findChildViewById(sheetRoot, R.id.bigOrderIdRedeem);
        if (bigOrderIdRedeem != null) {
          id = R.id.collectionConfirmedLayout;
          LinearLayout collectionConfirmedLayout = (LinearLayout) ViewBindings.findChildViewById(sheetRoot, R.id.collectionConfirmedLayout);
          if (collectionConfirmedLayout != null) {
            id = R.id.imClose;
            ImageView imClose = (ImageView) ViewBindings.findChildViewById(sheetRoot, R.id.imClose);
            if (imClose != null) {
              id = R.id.infoTitle;
              TextView infoTitle = (TextView) ViewBindings.findChildViewById(sheetRoot, R.id.infoTitle);
              if (infoTitle != null) {
                // The sheet root itself must be a CoordinatorLayout, or this cast throws
                // ClassCastException. It is passed to CheckoutBinding twice, as the first and
                // eighth arguments.
                CoordinatorLayout coordinator = (CoordinatorLayout) sheetRoot;
                id = R.id.orderInfoView;
                RelativeLayout orderInfoView = (RelativeLayout) ViewBindings.findChildViewById(sheetRoot, R.id.orderInfoView);
                if (orderInfoView != null) {
                  id = R.id.orderRedeemer;
                  OrderRedeemer orderRedeemer = (OrderRedeemer) ViewBindings.findChildViewById(sheetRoot, R.id.orderRedeemer);
                  if (orderRedeemer != null) {
                    id = R.id.storeNameBottomSheet;
                    TextView storeNameBottomSheet = (TextView) ViewBindings.findChildViewById(sheetRoot, R.id.storeNameBottomSheet);
                    if (storeNameBottomSheet != null) {
                      id = R.id.tapToCollectBtn;
                      Button tapToCollectBtn = (Button) ViewBindings.findChildViewById(sheetRoot, R.id.tapToCollectBtn);
                      if (tapToCollectBtn != null) {
                        id = R.id.tapToCollectView;
                        LinearLayout tapToCollectView = (LinearLayout) ViewBindings.findChildViewById(sheetRoot, R.id.tapToCollectView);
                        if (tapToCollectView != null) {
                          id = R.id.tvBottomSheetQuantityLabel;
                          TextView quantityLabel = (TextView) ViewBindings.findChildViewById(sheetRoot, R.id.tvBottomSheetQuantityLabel);
                          if (quantityLabel != null) {
                            id = R.id.tvBottomsheetItemName;
                            TextView itemName = (TextView) ViewBindings.findChildViewById(sheetRoot, R.id.tvBottomsheetItemName);
                            if (itemName != null) {
                              id = R.id.viewRedeem;
                              // viewRedeem is read as a plain View, so any view type is accepted
                              // for it.
                              View viewRedeem = ViewBindings.findChildViewById(sheetRoot, R.id.viewRedeem);
                              if (viewRedeem != null) {
                                // Reached only when all fourteen lookups find their view.
                                return new CheckoutBinding(coordinator, animationView, animationViewStep2,
                                    bigOrderIdRedeem, collectionConfirmedLayout, imClose, infoTitle, coordinator,
                                    orderInfoView, orderRedeemer, storeNameBottomSheet, tapToCollectBtn,
                                    tapToCollectView, quantityLabel, itemName, viewRedeem);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if animationView and animationViewStep2 are found but bigOrderIdRedeem is not, id
    // still holds R.id.bigOrderIdRedeem, and the message ends with that resource's full name.
    String resourceName = sheetRoot.getResources().getResourceName(id);
    // Throws rather than returning null, so a sheet that is present but incomplete fails
    // construction of the whole binding.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // A single pending bit, set before the rebind request so hasPendingBindings is already
        // true when the request is made.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist here, so every change report returns unhandled.
    return false;
  }

}
