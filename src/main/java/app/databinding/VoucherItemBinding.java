/*
 * Binds a voucher card by mapping its view tree into nine slots, with slot 0 a tagged
 * ConstraintLayout and slots 1 to 8 taken from the id table. It then casts the slots in the
 * superclass's parameter order. One dirty bit is kept: invalidateAll in the constructor sets it
 * and requests a rebind, executeBindings clears it, hasPendingBindings reports it, and
 * onFieldChange handles nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class VoucherItemBinding extends PickupCardBaseBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.voucherItem, 1);
    sViewsWithIds.put(R.id.freeMagicBagTitle, 2);
    sViewsWithIds.put(R.id.btnSendToFriend, 3);
    sViewsWithIds.put(R.id.tvShareBy, 4);
    sViewsWithIds.put(R.id.tvCodeValue, 5);
    sViewsWithIds.put(R.id.icClaimed, 6);
    sViewsWithIds.put(R.id.tvClaimed, 7);
    sViewsWithIds.put(R.id.tvClaimedCodeValue, 8);
  }

  /**
   * All bits start set until invalidateAll in the constructor resets them to 0x1.
   */
  public long dirtyFlags = -1;

  public VoucherItemBinding(View root) {
    // Nine slots are one more than the highest index in sViewsWithIds.
    this(root, mapBindings(null, root, 9, null, sViewsWithIds));
  }

  private VoucherItemBinding(View root, Object[] bindings) {
    // Slot 3 goes first and slot 1 last, following the superclass's parameters rather than slot
    // order.
    super(null, root, (Button) bindings[3], (TextView) bindings[2], (ImageView) bindings[6],
        (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5],
        (TextView) bindings[4], (ConstraintLayout) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view under the dataBinding tag key before the first
    // invalidate.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
        // Sets the single pending bit before requestRebind runs.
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
    // No observed fields are registered, so every change report returns false.
    return false;
  }

}
