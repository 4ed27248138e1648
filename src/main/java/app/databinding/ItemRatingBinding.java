package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of item_view_item_rating: the module title, the overall rating badge and the rating explainer.
 */
public final class ItemRatingBinding {
    public final LinearLayout badgeLayout;
    public final TextView explainer;
    public final TextView moduleTitle;
    public final View overallRatingBadgeBorder;
    public final LinearLayout overallRatingBadgeLayout;
    public final LinearLayout ratingLayout;
    public final TextView ratingValue;

    public ItemRatingBinding(LinearLayout badgeLayout, TextView explainer, TextView moduleTitle, View overallRatingBadgeBorder, LinearLayout overallRatingBadgeLayout, LinearLayout ratingLayout, TextView ratingValue) {
        this.badgeLayout = badgeLayout;
        this.explainer = explainer;
        this.moduleTitle = moduleTitle;
        this.overallRatingBadgeBorder = overallRatingBadgeBorder;
        this.overallRatingBadgeLayout = overallRatingBadgeLayout;
        this.ratingLayout = ratingLayout;
        this.ratingValue = ratingValue;
    }
}
