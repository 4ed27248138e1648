package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * The views of browse_list, the browse tab's list: the items' list in its pull-to-refresh layout and the error view shown in its place.
 */
public final class BrowseListBinding {
    public final FrameLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView rvListItems;
    public final GenericErrorView errorView;

    private BrowseListBinding(View root) {
        this.root = (FrameLayout) root;
        this.swipeRefreshLayout = find(root, R.id.swipeRefreshLayout);
        this.rvListItems = find(root, R.id.rvListItems);
        this.errorView = find(root, R.id.errorView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static BrowseListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BrowseListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browse_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BrowseListBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
