package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

/**
 * The views of item_view_item_rating, under the names the item page reads them by: the module title, the overall rating badge and the rating explainer.
 */
public final class ItemRatingBinding {
    public final LinearLayout badgesContainer;
    public final TextView tvRatingExplainer;
    public final TextView moduleTitle;
    public final View overallRatingBadgeBorder;
    public final LinearLayout noRatingContainer;
    public final LinearLayout ratingLayout;
    public final TextView tvRating;
    // The star beside the overall rating.
    public final ImageView ratingStar;

    public ItemRatingBinding(LinearLayout badgesContainer, TextView tvRatingExplainer, TextView moduleTitle, View overallRatingBadgeBorder, LinearLayout noRatingContainer, LinearLayout ratingLayout, TextView tvRating) {
        this.badgesContainer = badgesContainer;
        this.tvRatingExplainer = tvRatingExplainer;
        this.moduleTitle = moduleTitle;
        this.overallRatingBadgeBorder = overallRatingBadgeBorder;
        this.noRatingContainer = noRatingContainer;
        this.ratingLayout = ratingLayout;
        this.tvRating = tvRating;
        this.ratingStar = ((View) moduleTitle.getParent()).findViewById(R.id.ratingIcon);
    }
}
