package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_view_description: the description text and its layouts, the item type tags and the allergens, attachment and food safety report buttons.
 */
public final class DescriptionModuleBinding {
    public final ConstraintLayout allergensBtn;
    public final ConstraintLayout attachmentBtn;
    public final TextView descriptionText;
    public final RelativeLayout root;
    public final TextView genericDescription;
    public final LinearLayout genericDescriptionLayout;
    public final TextView genericManufacturerDescriptionLayout;
    public final RelativeLayout itemDescriptionLayout;
    public final ImageView readMoreChevron;
    public final ConstraintLayout smileyReportBtn;
    public final LinearLayout typeLayout;

    public DescriptionModuleBinding(ConstraintLayout allergensBtn, ConstraintLayout attachmentBtn, TextView descriptionText, RelativeLayout root, TextView genericDescription, LinearLayout genericDescriptionLayout, TextView genericManufacturerDescriptionLayout, RelativeLayout itemDescriptionLayout, ImageView readMoreChevron, ConstraintLayout smileyReportBtn, LinearLayout typeLayout) {
        this.allergensBtn = allergensBtn;
        this.attachmentBtn = attachmentBtn;
        this.descriptionText = descriptionText;
        this.root = root;
        this.genericDescription = genericDescription;
        this.genericDescriptionLayout = genericDescriptionLayout;
        this.genericManufacturerDescriptionLayout = genericManufacturerDescriptionLayout;
        this.itemDescriptionLayout = itemDescriptionLayout;
        this.readMoreChevron = readMoreChevron;
        this.smileyReportBtn = smileyReportBtn;
        this.typeLayout = typeLayout;
    }
}
