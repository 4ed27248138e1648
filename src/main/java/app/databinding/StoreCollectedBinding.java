/*
 * Binds a card that shows a collected store. mapBindings fills eight slots: the CardView root in
 * slot 0 and seven ids after it. Six of those views are passed to BaseCardItemBinding. The
 * constructor clears the root's tag, registers the binding on the root and calls invalidateAll,
 * which schedules a single pass that clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

/**
 * Store card binding with seven child views looked up by id. onFieldChange always returns false, so the flags
 * only record whether a rebind is pending.
 */
public final class StoreCollectedBinding extends BaseCardItemBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      ids.put(R.id.contentLayout, 1);
      ids.put(R.id.closeBtn, 2);
      ids.put(R.id.storeLogo, 3);
      ids.put(R.id.storeName, 4);
      ids.put(R.id.collectedInfo, 5);
      ids.put(R.id.experienceText, 6);
      ids.put(R.id.stars, 7);
   }

   public StoreCollectedBinding(View root) {
      this(root, mapBindings(null, root, 8, null, viewIdMap));
   }

   private StoreCollectedBinding(View root, Object[] views) {
      // The slots are passed in this order: 0 card, 2 close button, 5 collected info, 7 stars
      // ComposeView, 3 logo, 4 name. The content layout in slot 1 and the experience text in slot
      // 6 are not kept.
      super(null, root, (CardView)views[0], (ImageView)views[2], (TextView)views[5], (ComposeView)views[7], (ImageView)views[3], (TextView)views[4]);
      // invalidateAll below overwrites this with 1 before the constructor returns.
      this.dirtyFlags = -1L;
      // cardView is the same view as slot 0. Its tag is cleared now that mapBindings has placed
      // it.
      this.cardView.setTag((Object)null);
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

      // Setting the flag before requestRebind means hasPendingBindings reports true until the
      // scheduled pass clears it.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }
}
