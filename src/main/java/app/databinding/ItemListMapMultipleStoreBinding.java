/*
 * A plain holder for item_list_map_multiple_store views. It does no inflation and no lookup of its
 * own: the caller resolves every view and passes it to the constructor, and the fields simply keep
 * those references for later reads.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.browse.list.ArrowView;
import app.browse.list.ExpandableStoreView;

/**
 * The views of item_list_map_multiple_store as MultipleStoreView looks them up: the root layout
 * (held twice, as root and rootLayout), the store logos' row and the collapsed and expanded parts.
 */
public final class ItemListMapMultipleStoreBinding {
    public final ConstraintLayout root;
    public final ArrowView arrowView;
    public final View border;
    public final FrameLayout logoLayout;
    public final ConstraintLayout rootLayout;
    public final View moreStoreIcon;
    public final View multipleStoreCollapsedView;
    public final View multipleStoreExpandedView;
    public final View multipleStoreHeader;
    public final View multipleStoreItemList;
    public final ExpandableStoreView multipleStoreView;
    public final TextView tvMultipleItemCounter;

    /**
     * Each argument is stored as given, with no null or type check beyond the parameter types. A
     * caller that passes the same layout for root and rootLayout gets one view under two names,
     * and a null argument leaves its field null.
     */
    public ItemListMapMultipleStoreBinding(ConstraintLayout root, ArrowView arrowView, View border, FrameLayout logoLayout,
            ConstraintLayout rootLayout, View moreStoreIcon, View multipleStoreCollapsedView, View multipleStoreExpandedView,
            View multipleStoreHeader, View multipleStoreItemList, ExpandableStoreView multipleStoreView, TextView tvMultipleItemCounter) {
        this.root = root;
        this.arrowView = arrowView;
        this.border = border;
        this.logoLayout = logoLayout;
        this.rootLayout = rootLayout;
        this.moreStoreIcon = moreStoreIcon;
        this.multipleStoreCollapsedView = multipleStoreCollapsedView;
        this.multipleStoreExpandedView = multipleStoreExpandedView;
        this.multipleStoreHeader = multipleStoreHeader;
        this.multipleStoreItemList = multipleStoreItemList;
        this.multipleStoreView = multipleStoreView;
        this.tvMultipleItemCounter = tvMultipleItemCounter;
    }

    /**
     * Returns the root argument, not rootLayout, so the two only agree when the caller passed the
     * same view for both.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
