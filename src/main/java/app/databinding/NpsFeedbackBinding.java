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
 * The views of nps_rating_feedback, the feedback page of an NPS question: the feedback text and its submit button.
 */
public final class NpsFeedbackBinding {
    public final LinearLayout root;
    public final EditText feedbackEditText;
    public final Button submitButton;

    private NpsFeedbackBinding(View root) {
        this.root = (LinearLayout) root;
        this.feedbackEditText = find(root, R.id.feedbackEditText);
        this.submitButton = find(root, R.id.submitButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an included page. */
    public static NpsFeedbackBinding bind(View root) {
        return new NpsFeedbackBinding(root);
    }

    public static NpsFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NpsFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nps_rating_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NpsFeedbackBinding(root);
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
