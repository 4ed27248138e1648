package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of discover_careers that CareersBucketView fills: the job headline, its context text and the close button.
 */
public final class DiscoverCareersBinding {
    public final View root;
    public final TextView careerTopCardTxtHeadline;
    public final TextView careerTopCardTxtWhatswriting;
    public final ImageView closeBtn;

    private DiscoverCareersBinding(View root) {
        this.root = root;
        this.careerTopCardTxtHeadline = find(root, R.id.careerTopCardTxtHeadline);
        this.careerTopCardTxtWhatswriting = find(root, R.id.careerTopCardTxtWhatswriting);
        this.closeBtn = find(root, R.id.closeBtn);
    }

    public static DiscoverCareersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_careers, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DiscoverCareersBinding(root);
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
