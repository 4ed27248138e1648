package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of item_gender, one row of the gender list: its text.
 */
public final class GenderItemBinding {
    public final LinearLayout root;
    public final TextView text;

    private GenderItemBinding(LinearLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /** Binds an inflated row; a missing text view fails with its resource name. */
    public static GenderItemBinding bind(View view) {
        TextView text = ViewBindings.findChildViewById(view, R.id.text);
        if (text == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.text));
        }
        return new GenderItemBinding((LinearLayout) view, text);
    }
}
