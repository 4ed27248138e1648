package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of nps_rating_page, one NPS question: the item's name, the close button, the
 * container of its three pages (rating, feedback, thank-you, each an included layout) and the
 * next button.
 */
public final class NpsRatingPageBaseBinding {
    public final LinearLayout root;
    public final TextView itemName;
    public final ImageView ivClose;
    public final FrameLayout container;
    public final NpsRateBinding ratingInclude;
    public final NpsFeedbackBinding feedbackInclude;
    public final NpsThanksBinding thanksInclude;
    public final TextView nextButton;

    private NpsRatingPageBaseBinding(View root) {
        this.root = (LinearLayout) root;
        this.itemName = find(root, R.id.itemName);
        this.ivClose = find(root, R.id.ivClose);
        this.container = find(root, R.id.container);
        this.ratingInclude = NpsRateBinding.bind(find(root, R.id.ratingInclude));
        this.feedbackInclude = NpsFeedbackBinding.bind(find(root, R.id.feedbackInclude));
        this.thanksInclude = NpsThanksBinding.bind(find(root, R.id.thanksInclude));
        this.nextButton = find(root, R.id.nextButton);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static NpsRatingPageBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nps_rating_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new NpsRatingPageBaseBinding(root);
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
