/*
 * Inflates browse_bucket and, in the same step, binds its toolbar, message bar and list by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;
import com.app.tgtg.customview.MessageBarView;

/**
 * The views of browse_bucket, one discover bucket shown in full: its toolbar, the message bar and
 * the list, in a coordinator layout.
 */
public final class BrowseBucketBinding {
    public final CoordinatorLayout root;
    public final ToolbarBinding toolbarBinding;
    public final MessageBarView messageBar;
    public final RecyclerView recyclerView;

    private BrowseBucketBinding(View root) {
        this.root = (CoordinatorLayout) root;
        // The toolbar is itself a nested binding, built from the view found under
        // browseBucketToolbar.
        this.toolbarBinding = ToolbarBinding.bind(RequiredViews.find(root, R.id.browseBucketToolbar));
        // These casts throw ClassCastException if the layout's views have other types.
        this.messageBar = (MessageBarView) RequiredViews.find(root, R.id.browseBucketMessageBar);
        this.recyclerView = (RecyclerView) RequiredViews.find(root, R.id.browseBucketList);
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    public static BrowseBucketBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and the caller must add it to a
        // container.
        return new BrowseBucketBinding(inflater.inflate(R.layout.browse_bucket, null, false));
    }
}
