package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of solbe_nia, the form that unlocks a hidden store by its code: the code input and
 * the button that sends it (ClickActionHandler case 11).
 */
public final class SolbeNiaBinding {
    public final LinearLayout root;
    public final EditText codeInput;
    public final Button unlockButton;

    private SolbeNiaBinding(View root) {
        this.root = (LinearLayout) root;
        this.codeInput = find(root, R.id.codeInput);
        this.unlockButton = find(root, R.id.unlockButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** The form included in another layout (the hidden stores screen's). */
    public static SolbeNiaBinding bind(View root) {
        return new SolbeNiaBinding(root);
    }

    public static SolbeNiaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SolbeNiaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.solbe_nia, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SolbeNiaBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
