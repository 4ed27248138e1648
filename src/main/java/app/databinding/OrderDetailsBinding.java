/*
 * Binds an order-details screen whose slot 1 LinearLayout includes three layouts, bound into slots
 * 3, 4 and 5 as the status, overview and what_vp panel bindings, plus a toolbar at slot 2. The
 * constructor links the panels back to this binding, clears view tags, registers itself on the
 * root and calls invalidateAll, which also invalidates each panel. Each panel's change report sets
 * its own dirty bit. executeBindings clears all bits and then runs the panels' bindings, while
 * hasPendingBindings checks this binding's bits before asking each panel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;


import com.app.tgtg.R;

public final class OrderDetailsBinding extends ContentBaseBinding2 {

  /**
   * 6 matches the slot count passed to mapBindings in the constructor.
   */
  public static final IncludedLayouts INCLUDES = new IncludedLayouts(6);

  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = {"mnu_order_details_status", "mnu_order_details_overview", "mnu_order_details_what_vp"};
    // This declares that the three layouts are included inside the slot 1 view. mapBindings then
    // binds each one into the slot listed beside it: status goes to slot 3, overview to 4 and
    // what_vp to 5.
    INCLUDES.setIncludes(1, layouts, new int[]{3, 4, 5},
        new int[]{R.layout.mnu_order_details_status, R.layout.mnu_order_details_overview,
            R.layout.mnu_order_details_what_vp});
    sViewsWithIds = new SparseIntArray();
    // Only slot 2 is found by view id. Slots 0 and 1 are absent from this table, and slots 3 to 5
    // come from the includes above.
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x8.
   */
  public long dirtyFlags = -1;

  public OrderDetailsBinding(View root) {
    this(root, mapBindings(null, root, 6, INCLUDES, sViewsWithIds));
  }

  private OrderDetailsBinding(View root, Object[] bindings) {
    // Slot 2 holds a plain view, so it is wrapped with LargeMenuItemBinding.bind only when
    // present; an empty slot passes null.
    super(null, root, (BaseOrderDetailBinding) bindings[4], (CenterPanelBinding) bindings[3],
        (TabsViewPagerBindingBase) bindings[5], (LinearLayout) bindings[1],
        bindings[2] != null ? LargeMenuItemBinding.bind((View) bindings[2]) : null);
    // Link the included layouts back to this binding.
    ViewDataBinding left = this.leftPanel;
    // These null checks guard only the parent link. executeBindings, invalidateAll and hasPendingBindings below call all three panels
    // without a check.
    if (left != null) {
        setContainedBinding(left);
    }
    ViewDataBinding center = this.centerPanel;
    if (center != null) {
        setContainedBinding(center);
    }
    ViewDataBinding right = this.rightPanel;
    if (right != null) {
        setContainedBinding(right);
    }
    ((ScrollView) bindings[0]).setTag(null);
    contentLayout.setTag(null);
    // Registers this binding on the root view under the dataBinding tag key, before invalidateAll
    // runs.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
    // The flags are cleared under the lock first. The three panel calls then run outside it, with
    // center first, then left, then right.
    executeBindingsOn(centerPanel);
    executeBindingsOn(leftPanel);
    executeBindingsOn(rightPanel);
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 sits above the three change bits 0x1, 0x2 and 0x4 that onFieldChange sets.
        dirtyFlags = 0x8L;
    }
    // Each included panel is reset before requestRebind runs on this binding.
    centerPanel.invalidateAll();
    leftPanel.invalidateAll();
    rightPanel.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Panels are asked only when this binding has no bit set, and the first panel reporting
    // pending work ends the check with true.
    if (centerPanel.hasPendingBindings()) {
        return true;
    }
    if (leftPanel.hasPendingBindings()) {
        return true;
    }
    if (rightPanel.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // localFieldId names the reporting panel: 0 for status, 1 for overview, 2 for what_vp; any
    // other id falls through to false. Example: a report of (1, panel, 0) reaches
    // onOverviewChanged and sets 0x2, so dirtyFlags goes from 0x0 to 0x2 and hasPendingBindings
    // returns true.
    switch (localFieldId) {
      case 0 :
        CenterPanelBinding status = (CenterPanelBinding) object;
        // Only fieldId 0 marks a change; any other field id leaves the flags untouched and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
      case 1 :
        BaseOrderDetailBinding overview = (BaseOrderDetailBinding) object;
        return onOverviewChanged(fieldId);
      case 2 :
        TabsViewPagerBindingBase whatVp = (TabsViewPagerBindingBase) object;
        return onWhatVpChanged(fieldId);
    }
    return false;
  }

  /**
   * Sets bit 0x2 and reports a change only for fieldId 0; other ids return false without touching
   * the flags.
   */
  public final boolean onOverviewChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

  /**
   * Same rule as onOverviewChanged, but sets bit 0x4 for the what_vp panel.
   */
  public final boolean onWhatVpChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
            return true;
        }
    }
    return false;
  }
}
