/*
 * Binds an order card. mapBindings walks the root and fills a 25-slot array: slot 0 holds the root
 * LinearLayout, and slots 1 to 24 come from the id map. The constructor casts 23 of those slots
 * and passes them to the CenterPanelBinding constructor. Nothing is observed or bound, so
 * executeBindings only clears the pending flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Order card binding with 24 child views looked up by id. onFieldChange always returns false, so only the
 * pending-rebind flag is tracked.
 */
public final class OrderItemBinding2 extends CenterPanelBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.overviewCard, 1);
      ids.put(R.id.parentLayout, 2);
      ids.put(R.id.title, 3);
      ids.put(R.id.imLogo, 4);
      ids.put(R.id.tvItemName, 5);
      ids.put(R.id.orderStateBackground, 6);
      ids.put(R.id.imStatus, 7);
      ids.put(R.id.tvStatus, 8);
      ids.put(R.id.orderInfoText, 9);
      ids.put(R.id.paymentStatusLayout, 10);
      ids.put(R.id.receivedIcon, 11);
      ids.put(R.id.tvReceivedTitle, 12);
      ids.put(R.id.tvReceivedDate, 13);
      ids.put(R.id.topLine, 14);
      ids.put(R.id.processedIcon, 15);
      ids.put(R.id.bottomLine, 16);
      ids.put(R.id.tvProcessedTitle, 17);
      ids.put(R.id.tvProcessedDate, 18);
      ids.put(R.id.completedIcon, 19);
      ids.put(R.id.tvCompletedTitle, 20);
      ids.put(R.id.tvCompletedDate, 21);
      ids.put(R.id.info, 22);
      ids.put(R.id.trackAndTraceContainer, 23);
      ids.put(R.id.expanderBtn, 24);
   }

   public OrderItemBinding2(View root) {
      // 25 is the root slot plus the 24 ids mapped above.
      this(root, mapBindings(null, root, 25, null, viewIdMap));
   }

   private OrderItemBinding2(View root, Object[] views) {
      // Slot 1 (overview card) and slot 3 (title) are not passed on. Each cast has to match the
      // layout's view type, or construction stops with a ClassCastException.
      super(null, root, (ImageView)views[16], (ImageView)views[19], (ImageView)views[24], (ImageView)views[4], (ImageView)views[7], (ImageView)views[22], (TextView)views[9], (LinearLayout)views[6], (LinearLayout)views[2], (ConstraintLayout)views[10], (ImageView)views[15], (ImageView)views[11], (LinearLayout)views[0], (ImageView)views[14], (LinearLayout)views[23], (TextView)views[21], (TextView)views[20], (TextView)views[5], (TextView)views[18], (TextView)views[17], (TextView)views[13], (TextView)views[12], (TextView)views[8]);
      // invalidateAll below replaces this with 1 before the constructor returns.
      this.dirtyFlags = -1L;
      // This clears the tag of the root LinearLayout from slot 0, after mapBindings has already
      // used it to place the view.
      this.rootLayout.setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      // requestRebind schedules executeBindings instead of running it at once, so several
      // invalidations in a row lead to a single pass.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
