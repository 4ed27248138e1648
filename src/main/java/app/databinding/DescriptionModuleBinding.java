package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;

/**
 * The views of item_view_description, under the names the item page reads them by: the
 * description text and its layouts, the item type tags and the allergens, attachment and food safety report buttons.
 */
public final class DescriptionModuleBinding {
    public final ConstraintLayout allergensBtn;
    public final ConstraintLayout attachmentBtn;
    public final TextView descriptionText;
    public final RelativeLayout root;
    public final TextView tvGenericDescription;
    public final LinearLayout genericDescriptionContainer;
    public final TextView manufacturerDescriptionContainer;
    public final RelativeLayout descriptionContainer;
    public final ImageView readMoreChevron;
    public final ConstraintLayout smileyReportBtn;
    public final LinearLayout llTags;
    // The whole module's text block, which the item page describes for screen readers.
    public final LinearLayout descriptionLayout;
    // The fade over a clamped description; GlobalLayoutListener 2 hides it for a short text.
    public final View gradient;

    public DescriptionModuleBinding(ConstraintLayout allergensBtn, ConstraintLayout attachmentBtn, TextView descriptionText, RelativeLayout root, TextView tvGenericDescription, LinearLayout genericDescriptionContainer, TextView manufacturerDescriptionContainer, RelativeLayout descriptionContainer, ImageView readMoreChevron, ConstraintLayout smileyReportBtn, LinearLayout llTags) {
        this.allergensBtn = allergensBtn;
        this.attachmentBtn = attachmentBtn;
        this.descriptionText = descriptionText;
        this.root = root;
        this.tvGenericDescription = tvGenericDescription;
        this.genericDescriptionContainer = genericDescriptionContainer;
        this.manufacturerDescriptionContainer = manufacturerDescriptionContainer;
        this.descriptionContainer = descriptionContainer;
        this.readMoreChevron = readMoreChevron;
        this.smileyReportBtn = smileyReportBtn;
        this.llTags = llTags;
        this.descriptionLayout = root.findViewById(R.id.descriptionLayout);
        this.gradient = root.findViewById(R.id.gradient);
    }

    /** The read-more chevron, under the name GlobalLayoutListener 2 wires it by: it opens a clamped description. */
    public ImageView getExpandButton() {
        return readMoreChevron;
    }
}
