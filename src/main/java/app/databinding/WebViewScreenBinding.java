/*
 * Binds a screen made of a web view, a loading view and an OK button. The constructor maps the
 * tree into five slots and passes three views to WebViewBaseBinding, in its okButton, progressBar,
 * webView order. It then tags the root and calls invalidateAll. No variables are bound, so
 * executeBindings only clears the dirty flags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

public final class WebViewScreenBinding extends WebViewBaseBinding  {

    /**
     * View ID to slot index. Slot 0 holds the root ConstraintLayout, so the IDs start at 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webViewContainer, 1);
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.okBtn, 4);
    }

    /**
     * Starts as -1, meaning all bits set. The constructor's invalidateAll replaces it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public WebViewScreenBinding(@NonNull View root) {
        // Five slots: the root plus four IDs. For example, okBtn is stored in bindings[4].
        this(null, root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private WebViewScreenBinding(Object bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3 and 2 become okButton, progressBar and webView, following the base
        // constructor's parameter order.
        super(
                bindingComponent,
                root,
                (android.widget.Button) bindings[4]
                , (com.app.tgtg.customview.TGTGLoadingView) bindings[3]
                , (android.webkit.WebView) bindings[2]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the binding retrievable from the root view through the dataBinding key.
        root.setTag(R.id.dataBinding, this);
        // Runs after all fields and tags are set, because it requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags completes a rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any nonzero flag, meaning a requested rebind has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Marks bit 0 dirty so hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so no change is ever reported.
        return false;
    }
}
