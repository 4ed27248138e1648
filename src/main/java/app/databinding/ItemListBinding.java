package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.customview.GenericErrorView;

public abstract class ItemListBinding extends h_2 {
    public static final int noId = 0;
    public final LinearLayout contentLayout;
    public final GenericErrorView errorView;
    public final TextView emptyTv;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * Argument order is error view, content, recycler, root, swipe refresh, empty text. This
     * differs from the field order, so callers must pass views in exactly this position order.
     */
    public ItemListBinding(Object obj, View view, GenericErrorView genericErrorView, LinearLayout linearLayout, RecyclerView recyclerView, ConstraintLayout constraintLayout, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        // A fixed 0 comes first, then view and obj in swapped order, as in the other base bindings
        // here.
        super(0, view, obj);
        this.errorView = genericErrorView;
        this.contentLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = constraintLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.emptyTv = textView;
    }
}
