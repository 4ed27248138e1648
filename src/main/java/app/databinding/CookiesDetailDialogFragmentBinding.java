/*
 * Inflates cookies_detail_dialog_fragment, optionally adds it to a parent, and binds a back
 * button, title and description list by id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/**
 * The cookies detail dialog's layout: a back button and title above the list of cookie groups.
 */
public final class CookiesDetailDialogFragmentBinding {
    public final View root;
    public final ImageButton backButton;
    public final TextView toolbarTitle;
    public final LinearLayout descriptionLayout;

    private CookiesDetailDialogFragmentBinding(View root) {
        this.root = root;
        // Plain findViewById throws nothing, so a missing id leaves the field null. The layout's
        // btnBack and llDescription are exposed as backButton and descriptionLayout.
        this.backButton = root.findViewById(R.id.btnBack);
        this.toolbarTitle = root.findViewById(R.id.toolbarTitle);
        this.descriptionLayout = root.findViewById(R.id.llDescription);
    }

    public static CookiesDetailDialogFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then adds the view itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cookies_detail_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new CookiesDetailDialogFragmentBinding(root);
    }
}
