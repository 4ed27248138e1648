package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.h_2;

import bindings.HelpCenterBinding;
import bindings.LargeMenuItemBinding;

import com.app.tgtg.R;

public final class OrderDetailsBinding extends ContentBaseBinding2 {

  /**
   * 6 matches the slot count passed to g0 in the constructor.
   */
  public static final HelpCenterBinding INCLUDES = new HelpCenterBinding(6);

  public static final SparseIntArray sViewsWithIds;

  static {
    String[] layouts = {"mnu_order_details_status", "mnu_order_details_overview", "mnu_order_details_what_vp"};
    // Slots 3, 4 and 5 carry status, overview and what_vp in that order. The constructor casts
    // slot 3 to CenterPanelBinding, 4 to BaseOrderDetailBinding and 5 to TabsViewPagerBindingBase,
    // so both lists must change together.
    INCLUDES.setIncludes(new int[]{3, 4, 5},
        new int[]{R.layout.mnu_order_details_status, R.layout.mnu_order_details_overview,
            R.layout.mnu_order_details_what_vp}, layouts);
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public long dirtyFlags = -1;

  public OrderDetailsBinding(View root) {
    this(root, h_2.g0(root, 6, INCLUDES, sViewsWithIds));
  }

  private OrderDetailsBinding(View root, Object[] bindings) {
    // The toolbar in slot 2 is bound only when present; otherwise null is passed.
    super(null, root, (BaseOrderDetailBinding) bindings[4], (CenterPanelBinding) bindings[3],
        (TabsViewPagerBindingBase) bindings[5], (LinearLayout) bindings[1],
        bindings[2] != null ? LargeMenuItemBinding.bind((View) bindings[2]) : null);
    // Link the included layouts back to this binding.
    h_2 left = this.leftPanel;
    // These null checks guard only the parent link. Z, e0 and c0 below call all three panels
    // without a check.
    if (left != null) {
        left.i = this;
    }
    h_2 center = this.centerPanel;
    if (center != null) {
        center.i = this;
    }
    h_2 right = this.rightPanel;
    if (right != null) {
        right.i = this;
    }
    ((ScrollView) bindings[0]).setTag(null);
    contentLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    e0();
  }

  @Override
  public final void Z() {
    synchronized(this) {
        dirtyFlags = 0L;
    }
    centerPanel.a0();
    leftPanel.a0();
    rightPanel.a0();
  }

  @Override
  public final void e0() {
    synchronized(this) {
        // 0x8 sits above the three change bits 0x1, 0x2 and 0x4 that h0 sets.
        dirtyFlags = 0x8L;
    }
    // Each included panel is reset before j0 runs on this binding.
    centerPanel.e0();
    leftPanel.e0();
    rightPanel.e0();
    j0();
  }

  @Override
  public final boolean c0() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending if this binding or any one panel is pending; the checks stop at the first true.
    if (centerPanel.c0()) {
        return true;
    }
    if (leftPanel.c0()) {
        return true;
    }
    if (rightPanel.c0()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean h0(int localFieldId, int fieldId, Object object) {
    boolean changed = false;
    // localFieldId 0, 1 and 2 set bits 0x1, 0x2 and 0x4. Only fieldId 0 marks a change, and any
    // other id returns false.
    switch (localFieldId) {
      case 0 :
        CenterPanelBinding status = (CenterPanelBinding) object;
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

  public final boolean onOverviewChanged(int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
            return true;
        }
    }
    return false;
  }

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
