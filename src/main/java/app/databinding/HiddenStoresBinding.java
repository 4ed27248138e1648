package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The views of hidden_stores, the hidden-stores screen: its toolbar, the list, the empty state
 * (animation and text) and the loading view.
 */
public final class HiddenStoresBinding {
    public final FrameLayout root;
    public final ToolbarBinding toolbarBinding;
    public final RecyclerView recyclerView;
    public final LottieAnimationView lottieView;
    public final TextView emptyText;
    public final TGTGLoadingView loadingView;

    private HiddenStoresBinding(View root) {
        this.root = (FrameLayout) root;
        this.toolbarBinding = ToolbarBinding.bind(find(root, R.id.hiddenStoresToolbar));
        this.recyclerView = (RecyclerView) find(root, R.id.recyclerView);
        this.lottieView = (LottieAnimationView) find(root, R.id.lottieView);
        this.emptyText = (TextView) find(root, R.id.emptyText);
        this.loadingView = (TGTGLoadingView) find(root, R.id.loadingView);
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static HiddenStoresBinding inflate(LayoutInflater inflater) {
        return new HiddenStoresBinding(inflater.inflate(R.layout.hidden_stores, null, false));
    }
}
