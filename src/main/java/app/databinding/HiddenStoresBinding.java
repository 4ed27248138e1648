/*
 * Binds the hidden_stores layout into typed fields, resolving every view once in the private
 * constructor that inflate calls. Plain views are looked up through RequiredViews.find and cast,
 * and two includes are wrapped in their own binding classes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The views of hidden_stores, the hidden-stores screen: its toolbar, the unlock code form, the
 * list, the empty state (animation and text) and the loading view.
 */
public final class HiddenStoresBinding {
    public final FrameLayout root;
    public final ToolbarBinding toolbarBinding;
    public final SolbeNiaBinding codeForm;
    public final RecyclerView recyclerView;
    public final LottieAnimationView lottieView;
    public final TextView emptyText;
    public final TGTGLoadingView loadingView;

    private HiddenStoresBinding(View root) {
        this.root = (FrameLayout) root;
        // The toolbar and code-form includes are found as views and passed to ToolbarBinding.bind
        // and SolbeNiaBinding.bind; the nested bindings are stored, not the raw views.
        this.toolbarBinding = ToolbarBinding.bind(RequiredViews.find(root, R.id.hiddenStoresToolbar));
        this.codeForm = SolbeNiaBinding.bind(RequiredViews.find(root, R.id.codeForm));
        this.recyclerView = (RecyclerView) RequiredViews.find(root, R.id.recyclerView);
        this.lottieView = (LottieAnimationView) RequiredViews.find(root, R.id.lottieView);
        this.emptyText = (TextView) RequiredViews.find(root, R.id.emptyText);
        this.loadingView = (TGTGLoadingView) RequiredViews.find(root, R.id.loadingView);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static HiddenStoresBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches getRoot to its container.
        return new HiddenStoresBinding(inflater.inflate(R.layout.hidden_stores, null, false));
    }
}
