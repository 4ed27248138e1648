package app.databinding;

import android.view.View;

/**
 * A view binding that holds only its layout's root, kind 19: the Google Pay button of the
 * checkout sheet, whose root is the button.
 */
public final class RootViewBinding {
    public final int kind;
    public final View root;

    public RootViewBinding(int kind, View root) {
        this.kind = kind;
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
