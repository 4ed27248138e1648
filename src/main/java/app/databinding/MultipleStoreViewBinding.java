package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The views of multiple_store_view as its callers look them up, kind 24: the root layout (held
 * twice, as root and rootLayout) and the store's logo.
 */
public final class MultipleStoreViewBinding {
    public final int kind;
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final ImageView logo;

    public MultipleStoreViewBinding(int kind, LinearLayout root, LinearLayout rootLayout, ImageView logo) {
        this.kind = kind;
        this.root = root;
        this.rootLayout = rootLayout;
        this.logo = logo;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
