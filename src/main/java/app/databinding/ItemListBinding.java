/*
 * Abstract base that holds the six views of an item list screen in final fields, set once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class ItemListBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final LinearLayout contentLayout;
    public final GenericErrorView errorView;
    public final TextView emptyTv;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Parameter order differs from field order: the error view comes first, then the content
     * layout, the list, the root layout, the refresh layout and finally the empty-state text.
     */
    public ItemListBinding(Object obj, View view, GenericErrorView genericErrorView, LinearLayout linearLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        // No observed fields: the count passed on is 0, as in the other base bindings here.
        super(obj, view, 0);
        this.errorView = genericErrorView;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = constraintLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.emptyTv = textView;
    }
}
