package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of telva_rex_item, one month of a pager: its date, the bag count, value, spent and saved amounts with their icons, and the buttons to the previous and next month.
 */
public final class TelvaRexItemBinding {
    public final View root;
    public final TextView dateText;
    public final TextView bagCountText;
    public final ImageView bagIcon;
    public final TextView originalPriceText;
    public final ImageView valueIcon;
    public final TextView moneySpentText;
    public final ImageView paidIcon;
    public final TextView telvaRexText;
    public final ImageView previousButton;
    public final ImageView nextButton;

    private TelvaRexItemBinding(View root) {
        this.root = root;
        this.dateText = find(root, R.id.dateText);
        this.bagCountText = find(root, R.id.bagCountText);
        this.bagIcon = find(root, R.id.bagIcon);
        this.originalPriceText = find(root, R.id.originalPriceText);
        this.valueIcon = find(root, R.id.valueIcon);
        this.moneySpentText = find(root, R.id.moneySpentText);
        this.paidIcon = find(root, R.id.paidIcon);
        this.telvaRexText = find(root, R.id.telvaRexText);
        this.previousButton = find(root, R.id.previousButton);
        this.nextButton = find(root, R.id.nextButton);
    }

    public static TelvaRexItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.telva_rex_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TelvaRexItemBinding(root);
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
