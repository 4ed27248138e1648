/*
 * Wraps the inflated edit_data_view layout in a holder whose final fields point straight at its
 * views, so callers reach each one without their own lookups. inflate builds the view tree, and
 * the private constructor resolves every field through find in declaration order. getRoot hands
 * back the top view. A view absent from the layout stops construction with an exception at the
 * first one missing, and the lookups after it never run.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/** The edit-data screen (edit_data_view): one field group shows, after what the screen edits. */
public final class EditDataViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout anchorLayout;
    public final ToolbarBinding toolbar;
    public final EditText nameEditText;
    public final LinearLayout emailLayout;
    public final EditText emailEditText;
    public final LinearLayout verifyEmailLayout;
    public final TextView verifyEmailText;
    public final Button verifyEmailBtn;
    public final Button cancelEmailBtn;
    public final LinearLayout phoneLayout;
    public final EditText prefixField;
    public final EditText phoneEditText;
    public final Button deletePhoneBtn;
    public final Button deleteChoiceBtn;
    public final ListView countryList;

    private EditDataViewBinding(View root) {
        // The cast requires the layout's top element to be a ConstraintLayout; any other type
        // fails here with a ClassCastException before any lookup runs.
        this.root = (ConstraintLayout) root;
        // anchorLayout is assigned from the field, not looked up, so it is the same object as root
        // and cannot fail on its own.
        this.anchorLayout = this.root;
        // The toolbar include is found as a plain view and handed to ToolbarBinding.bind; the
        // nested binding it returns is stored instead of the raw view.
        this.toolbar = ToolbarBinding.bind(find(root, R.id.toolbar));
        this.nameEditText = find(root, R.id.nameEditText);
        this.emailLayout = find(root, R.id.emailLayout);
        this.emailEditText = find(root, R.id.emailEditText);
        this.verifyEmailLayout = find(root, R.id.verifyEmailLayout);
        this.verifyEmailText = find(root, R.id.verifyEmailText);
        this.verifyEmailBtn = find(root, R.id.verifyEmailBtn);
        this.cancelEmailBtn = find(root, R.id.cancelEmailBtn);
        this.phoneLayout = find(root, R.id.phoneLayout);
        this.prefixField = find(root, R.id.prefixField);
        this.phoneEditText = find(root, R.id.phoneEditText);
        this.deletePhoneBtn = find(root, R.id.deletePhoneBtn);
        this.deleteChoiceBtn = find(root, R.id.deleteChoiceBtn);
        this.countryList = find(root, R.id.countryList);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static EditDataViewBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root has no container to attach to, so the caller must
        // attach getRoot itself.
        return new EditDataViewBinding(inflater.inflate(R.layout.edit_data_view, null, false));
    }

    // A missing view fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // T is taken from the field being assigned, so a view of the wrong class passes this
        // method and fails with a ClassCastException at that field's assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
