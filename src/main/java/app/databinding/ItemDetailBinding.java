/*
 * Binds the item detail layout to the parent binding's view fields. A static table gives each view
 * id an array slot, mapBindings fills a 44-slot array from the inflated view, and the private
 * constructor casts chosen slots into the parent's constructor. Construction then tags the root
 * view with this binding and calls invalidateAll, so every new instance starts with one pending
 * rebind. dirtyFlags is the only mutable state: invalidateAll sets it, hasPendingBindings reads it
 * and executeBindings clears it, so a rebind writes nothing to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The overrides below only manage dirtyFlags while holding a lock on this instance, and onFieldChange returns
 * false for every input.
 */
public final class ItemDetailBinding extends DetailBaseBinding implements BottomNavigationBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Ids take slots 1
     * through 43; slot 0 is taken by none of them and is read as the MotionLayout root, which is
     * why 44 slots are requested.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Nonzero means a rebind is still owed; apart from the constructor's starting value, the only
     * value set here is 1.
     */
    public long dirtyFlags;

    static {
        // Filled once when the class loads, before any constructor can read it through
        // mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.coverImageMnu, 1);
        sparseIntArray.put(R.id.imageOverlayMnu, 2);
        sparseIntArray.put(R.id.collapsibleBottomShadowMnu, 3);
        sparseIntArray.put(R.id.statusContainerMnu, 4);
        sparseIntArray.put(R.id.badgeContainer, 5);
        sparseIntArray.put(R.id.statusMnu, 6);
        sparseIntArray.put(R.id.topNamesLayoutMnu, 7);
        sparseIntArray.put(R.id.itemNameTopTvMnu, 8);
        sparseIntArray.put(R.id.spacerMnu, 9);
        sparseIntArray.put(R.id.ibBackContainerMnu, 10);
        sparseIntArray.put(R.id.ibBackMnu, 11);
        sparseIntArray.put(R.id.ibShareContainerMnu, 12);
        sparseIntArray.put(R.id.ibShareMnu, 13);
        sparseIntArray.put(R.id.itemViewScrollViewMnu, 14);
        sparseIntArray.put(R.id.mainContentLayout, 15);
        sparseIntArray.put(R.id.itemDetailsNameTvMnu, 16);
        sparseIntArray.put(R.id.tvPriceMnu, 17);
        sparseIntArray.put(R.id.countLayout, 18);
        sparseIntArray.put(R.id.parcelIv, 19);
        sparseIntArray.put(R.id.itemCountTvMnu, 20);
        sparseIntArray.put(R.id.tvOldPriceMnu, 21);
        sparseIntArray.put(R.id.deliveryTimeTv, 22);
        sparseIntArray.put(R.id.descriptionTv, 23);
        sparseIntArray.put(R.id.surpriseLayout, 24);
        sparseIntArray.put(R.id.surpriseTopSeparator, 25);
        sparseIntArray.put(R.id.surpriseLevelTitleTv, 26);
        sparseIntArray.put(R.id.surpriseLevelInfoIcon, 27);
        sparseIntArray.put(R.id.surpriseIndicatorLow, 28);
        sparseIntArray.put(R.id.surpriseIndicatorMedium, 29);
        sparseIntArray.put(R.id.surpriseIndicatorHigh, 30);
        sparseIntArray.put(R.id.lowTv, 31);
        sparseIntArray.put(R.id.highTv, 32);
        sparseIntArray.put(R.id.surpriseBottomSeparator, 33);
        sparseIntArray.put(R.id.space, 34);
        sparseIntArray.put(R.id.faqTitleTv, 35);
        sparseIntArray.put(R.id.faqItemLayout, 36);
        sparseIntArray.put(R.id.bottomNavMnu, 37);
        sparseIntArray.put(R.id.bottomNavShadowMnu, 38);
        sparseIntArray.put(R.id.fomoLayout, 39);
        sparseIntArray.put(R.id.fomoTimer, 40);
        sparseIntArray.put(R.id.bottomNavLayoutMnu, 41);
        sparseIntArray.put(R.id.btnPositiveMnu, 42);
        sparseIntArray.put(R.id.loadingView, 43);
    }

    public ItemDetailBinding(View view) {
        // mapBindings walks the view tree once and stores each view whose id is in viewIdToIndex
        // at its slot; the null arguments mean no binding component and no included layouts.
        // Example: the view with id R.id.loadingView lands in slot 43, which the private
        // constructor casts to TGTGLoadingView.
        this(view, mapBindings(null, view, 44, null, viewIdToIndex));
    }

    // Receives the views mapped once from the layout.
    private ItemDetailBinding(View view, Object[] bindings) {
        // Slots go in the parent's parameter order, not index order: slot 5 (badgeContainer) comes
        // first and slot 0, the MotionLayout root, sits in the middle. Each cast must match the
        // view's class in the layout, or construction fails with ClassCastException.
        super(null, view, (FrameLayout) bindings[5], (LinearLayout) bindings[41], (LinearLayout) bindings[37], (ImageView) bindings[38], (Button) bindings[42], (ImageView) bindings[1], (TextView) bindings[22], (ExpandableTextView) bindings[23], (LinearLayout) bindings[36], (TextView) bindings[35], (LinearLayout) bindings[10], (ImageButton) bindings[11], (LinearLayout) bindings[12], (ImageButton) bindings[13], (TextView) bindings[20], (TextView) bindings[16], (TextView) bindings[8], (NestedScrollView) bindings[14], (TGTGLoadingView) bindings[43], (LinearLayout) bindings[15], (MotionLayout) bindings[0], (ImageView) bindings[19], (TextView) bindings[6], (FrameLayout) bindings[30], (FrameLayout) bindings[28], (FrameLayout) bindings[29], (ConstraintLayout) bindings[24], (ImageView) bindings[27], (TextView) bindings[21], (TextView) bindings[17]);
        // Starts with all bits set, and invalidateAll below replaces that with 1.
        this.dirtyFlags = -1L;
        // The root's own tag is cleared before the next line stores this binding under the
        // separate R.id.dataBinding key.
        this.motionLayout.setTag(null);
        // This keyed tag is how the library finds this binding again from its root view.
        view.setTag(R.id.dataBinding, this);
        // Runs last, after every field is set, because requestRebind can lead on to
        // executeBindings.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Trace: after construction dirtyFlags is 1; this sets it to 0, and hasPendingBindings
        // then returns false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // True from construction or any invalidateAll until the next executeBindings.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flag rather than OR-ing it in, so any earlier bits are dropped
            // before requestRebind runs.
            this.dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the library
        // schedules the rebind.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // With false for every input, no field change marks this binding dirty.
        return false;
    }

    // The bar's shadow and layout (bottomNavShadowMnu, bottomNavLayoutMnu) are bound as shareIcon and priceLayout.
    @Override
    public View getBottomNavShadowMnu() {
        return shareIcon;
    }

    @Override
    public LinearLayout getBottomNavLayoutMnu() {
        return priceLayout;
    }
}
