/*
 * Binds a card layout by mapping its view tree into ten slots and casting them into the
 * superclass's fields. Slot 0 holds a tagged ConstraintLayout, and the static table assigns slots
 * 1 to 9 to view ids. The binding keeps a single dirty bit: the constructor's invalidateAll sets
 * it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is set.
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

public final class FollowInstagramBinding extends OrderCardBaseBinding {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.description, 3);
    sViewsWithIds.put(R.id.btnChangeLocation, 4);
    sViewsWithIds.put(R.id.instaLine, 5);
    sViewsWithIds.put(R.id.instaIcon, 6);
    sViewsWithIds.put(R.id.instaTitle, 7);
    sViewsWithIds.put(R.id.instaDescription, 8);
    sViewsWithIds.put(R.id.btnFollowOnInsta, 9);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll call then narrows it to 0x1.
   */
  public long dirtyFlags = -1;

  public FollowInstagramBinding(View root) {
    // Ten slots are one more than the highest index in sViewsWithIds, so slot 9 fits; a smaller
    // count would leave no room for the last view.
    this(root, mapBindings(null, root, 10, null, sViewsWithIds));
  }

  private FollowInstagramBinding(View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order: slot 4 goes first and
    // slot 2 goes last.
    super(null, root, (Button) bindings[4], (Button) bindings[9], (TextView) bindings[3],
        (TextView) bindings[8], (ImageView) bindings[6], (View) bindings[5],
        (TextView) bindings[7], (TextView) bindings[2]);
    ConstraintLayout content = (ConstraintLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Registers this binding on the root view under the dataBinding tag key.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Clearing every bit here makes hasPendingBindings report nothing pending.
        dirtyFlags = 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    // Until the rebind actually runs executeBindings, the bit stays set and hasPendingBindings
    // keeps returning true.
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
    // No observable fields are registered here, so no change report is ever counted as handled.
    return false;
  }

}
