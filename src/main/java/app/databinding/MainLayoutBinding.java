/*
 * Binds the main screen layout, which is rooted at a DrawerLayout, and wires up two included
 * sub-layouts by hand instead of through mapBindings. The constructor maps fourteen IDs into a
 * sixteen-slot array and binds the post-purchase popup and timed tooltip includes with the two
 * static helpers. It passes the resulting views and bindings to the parent, sets the overlay view,
 * clears the root tags and invalidates. Each helper looks up its required children in a fixed
 * order and throws a NullPointerException naming the first child it cannot find.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.BottomFadingScrollView;
import com.app.tgtg.customview.MessageBarView;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public final class MainLayoutBinding extends MainActivityBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so that a rebind is pending from construction; invalidateAll sets it to 1 and
     * executeBindings clears it.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 1 has no ID entry here, yet the constructor reads it as a ConstraintLayout, so it
        // comes from a tagged view rather than from this map.
        sViewsWithIds.put(R.id.postPurchasePopup, 2);
        sViewsWithIds.put(R.id.timedTooltip, 3);
        sViewsWithIds.put(R.id.coordinator_layout, 4);
        sViewsWithIds.put(R.id.content_frame, 5);
        sViewsWithIds.put(R.id.topView, 6);
        sViewsWithIds.put(R.id.backgroundView, 7);
        sViewsWithIds.put(R.id.alertBanner, 8);
        sViewsWithIds.put(R.id.tooltipContainer, 9);
        sViewsWithIds.put(R.id.bottomNavigationBar, 10);
        sViewsWithIds.put(R.id.messageBar, 11);
        sViewsWithIds.put(R.id.loaderContainer, 12);
        sViewsWithIds.put(R.id.loaderAnimation, 13);
        sViewsWithIds.put(R.id.guideline2, 14);
        sViewsWithIds.put(R.id.navigationDrawer, 15);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public MainLayoutBinding(View view) {
        // 16 slots cover indexes 0 through 15, the largest index in sViewsWithIds.
        this(view, mapBindings(null, view, 16, null, sViewsWithIds));
    }

    private MainLayoutBinding(View view, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Both includes are bound
        // by the helpers while the arguments are evaluated, so an exception from a helper stops
        // construction.
        super(null, view, (AlertBanner) bindings[8], (BottomNavigationView) bindings[10], (FrameLayout) bindings[5], (DrawerLayout) bindings[0], (ConstraintLayout) bindings[12], (MessageBarView) bindings[11], (NavigationView) bindings[15], bindPostPurchasePopup(bindings[2]), bindTimedTooltip(bindings[3]), (FrameLayout) bindings[9], (View) bindings[6]);
        // Slot 7 is not among the parent constructor's arguments, so it is assigned here
        // afterwards.
        overlayView = (View) bindings[7];
        // Clears the tag on the inherited drawerLayout field, then the tag on the inner
        // ConstraintLayout in slot 1.
        drawerLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Binds the included post-purchase popup; fails when one of its required views is missing.
    private static ShapeModelHolder bindPostPurchasePopup(Object included) {
        // A null slot means this layout has no popup include, and the parent then receives a null
        // binding.
        if (included == null) {
            return null;
        }
        View popupView = (View) included;
        ConstraintLayout popupRoot = (ConstraintLayout) popupView;
        // id is set to each child's ID just before that child is looked up. When a lookup returns
        // null, id still names the missing view for the error message.
        int id = R.id.ivBottomIcon;
        ImageView bottomIcon = (ImageView) ViewBindings.findChildViewById(popupView, R.id.ivBottomIcon);
        if (bottomIcon != null) {
            id = R.id.ivClose;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(popupView, R.id.ivClose);
            if (closeIcon != null) {
                id = R.id.ivMnuIcon;
                ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(popupView, R.id.ivMnuIcon);
                if (menuIcon != null) {
                    id = R.id.ivTopIcon;
                    ImageView topIcon = (ImageView) ViewBindings.findChildViewById(popupView, R.id.ivTopIcon);
                    if (topIcon != null) {
                        id = R.id.ivTriangle;
                        ImageView triangle = (ImageView) ViewBindings.findChildViewById(popupView, R.id.ivTriangle);
                        if (triangle != null) {
                            id = R.id.svPopupBox;
                            BottomFadingScrollView popupBox = (BottomFadingScrollView) ViewBindings.findChildViewById(popupView, R.id.svPopupBox);
                            if (popupBox != null) {
                                id = R.id.tvBottomText;
                                TextView bottomText = (TextView) ViewBindings.findChildViewById(popupView, R.id.tvBottomText);
                                if (bottomText != null) {
                                    id = R.id.tvMnuText;
                                    TextView menuText = (TextView) ViewBindings.findChildViewById(popupView, R.id.tvMnuText);
                                    if (menuText != null) {
                                        id = R.id.tvPopupTitle;
                                        TextView popupTitle = (TextView) ViewBindings.findChildViewById(popupView, R.id.tvPopupTitle);
                                        if (popupTitle != null) {
                                            id = R.id.tvTopText;
                                            TextView topText = (TextView) ViewBindings.findChildViewById(popupView, R.id.tvTopText);
                                            if (topText != null) {
                                                // All ten children were found, and the popup root
                                                // fills the first two arguments.
                                                return new ShapeModelHolder(popupRoot, popupRoot, bottomIcon, closeIcon, menuIcon, topIcon, triangle, popupBox, bottomText, menuText, popupTitle, topText);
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
        // Example: if ivBottomIcon and ivClose are found but ivMnuIcon is not, id is still
        // R.id.ivMnuIcon and the message ends with that resource's full name.
        String resourceName = popupView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Binds the included timed tooltip; fails when one of its required views is missing.
    private static SlotLayoutBinding bindTimedTooltip(Object included) {
        // As with the popup, a missing include yields null rather than an error.
        if (included == null) {
            return null;
        }
        View tooltipView = (View) included;
        int id = R.id.dialogPointerView;
        // The lookups run in a fixed order: pointer, background, text, tooltip, guideline. The
        // first missing child ends the search.
        View pointerView = ViewBindings.findChildViewById(tooltipView, R.id.dialogPointerView);
        if (pointerView != null) {
            id = R.id.mainBackground;
            ConstraintLayout mainBackground = (ConstraintLayout) ViewBindings.findChildViewById(tooltipView, R.id.mainBackground);
            if (mainBackground != null) {
                id = R.id.timedTooltipTV;
                TextView tooltipText = (TextView) ViewBindings.findChildViewById(tooltipView, R.id.timedTooltipTV);
                if (tooltipText != null) {
                    id = R.id.tooltip;
                    ConstraintLayout tooltip = (ConstraintLayout) ViewBindings.findChildViewById(tooltipView, R.id.tooltip);
                    if (tooltip != null) {
                        ConstraintLayout tooltipRoot = (ConstraintLayout) tooltipView;
                        id = R.id.tooltipGuideline;
                        Guideline tooltipGuideline = (Guideline) ViewBindings.findChildViewById(tooltipView, R.id.tooltipGuideline);
                        if (tooltipGuideline != null) {
                            // tooltipRoot fills both the first and the sixth arguments.
                            return new SlotLayoutBinding(tooltipRoot, pointerView, mainBackground, tooltip, tooltipText, tooltipRoot, tooltipGuideline, 12);
                        }
                    }
                }
            }
        }
        // Reaching this point means one lookup returned null, and id holds that child's ID. For
        // example, it is R.id.tooltip when the first three children exist but the tooltip does
        // not.
        String resourceName = tooltipView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
