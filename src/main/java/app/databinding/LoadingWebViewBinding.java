/*
 * Binds a layout that holds a toolbar include, a web view and a loading view, with a
 * ConstraintLayout root and no data variables. The constructor maps them into a four-slot array.
 * It binds the toolbar include through LargeMenuItemBinding when the include is present. It then
 * hands the loading view, the toolbar binding and the web view to the base class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;
import com.app.tgtg.customview.WebView;

public final class LoadingWebViewBinding extends WebViewFragmentBinding
{
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.loadingAnimation, 3);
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

    public LoadingWebViewBinding(View view) {
        this(view, mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private LoadingWebViewBinding(View view, Object[] bindings) {
        // The toolbar slot is null when the layout has no view with that ID. In that case the base
        // class gets a null toolbar binding rather than a bind call on null.
        super(null, view, (TGTGLoadingView) bindings[3], bindings[1] != null ? LargeMenuItemBinding.bind((View) bindings[1]) : null, (WebView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
}
