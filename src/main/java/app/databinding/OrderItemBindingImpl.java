/*
 * Binds an order row: mapBindings places the root and seventeen views with ids into an
 * eighteen-slot array, the private constructor hands sixteen of them to the parent in its
 * parameter order, and the root is tagged with this binding. The dirty flag is the only state, and
 * executeBindings clears it because no expression is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class OrderItemBindingImpl
  extends OrderItemBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.cvOrder, 1);
    viewIds.put(R.id.storeImageLayout, 2);
    viewIds.put(R.id.ivStoreLogo, 3);
    viewIds.put(R.id.orderStatus, 4);
    viewIds.put(R.id.storeName, 5);
    viewIds.put(R.id.collectionNotConfirmed, 6);
    viewIds.put(R.id.notCollected, 7);
    viewIds.put(R.id.collectionTime, 8);
    viewIds.put(R.id.purchaseDate, 9);
    viewIds.put(R.id.overallRating, 10);
    viewIds.put(R.id.starOne, 11);
    viewIds.put(R.id.starTwo, 12);
    viewIds.put(R.id.starThree, 13);
    viewIds.put(R.id.starFour, 14);
    viewIds.put(R.id.starFive, 15);
    viewIds.put(R.id.btnArrow, 16);
    viewIds.put(R.id.tvPendingCollection, 17);
  }
  
  public OrderItemBindingImpl(View view)
  {
    // Eighteen slots: index 0 is the RelativeLayout root, and indexes 1 to 17 follow viewIds.
    this(view, mapBindings(null, view, 18, null, viewIds));
  }
  
  private OrderItemBindingImpl(View view, Object[] bindings)
  {
    // Slot to parameter: 6 collectionNotConfirmed, 8 collectionTime, 1 card, 3 logo, 7
    // notCollected, 4 status, 10 rating, 0 root, 9 date, then stars 15, 14, 11, 13, 12 for five,
    // four, one, three, two, then 5 storeName and 17 pendingCollectionTv.
    super(null, view, (TextView)bindings[6], (TextView)bindings[8], (CardView)bindings[1], (ImageView)bindings[3], (TextView)bindings[7], (ImageView)bindings[4], (LinearLayout)bindings[10], (RelativeLayout)bindings[0], (TextView)bindings[9], (ImageView)bindings[15], (ImageView)bindings[14], (ImageView)bindings[11], (ImageView)bindings[13], (ImageView)bindings[12], (TextView)bindings[5], (TextView)bindings[17]);
    ImageView btnArrow = (ImageView)bindings[16];
    RelativeLayout storeImageLayout = (RelativeLayout)bindings[2];
    // rootLayout is bindings[0], so this clears the root's layout tag.
    rootLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId)
  {
    return false;
  }
}
