package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.tgtg.R;

/**
 * The cookies detail dialog's layout; the dialog uses only its root.
 */
public final class CookiesDetailDialogFragmentBinding {
    public final View root;

    private CookiesDetailDialogFragmentBinding(View root) {
        this.root = root;
    }

    public static CookiesDetailDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cookies_detail_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CookiesDetailDialogFragmentBinding(root);
    }
}
