package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of item_view_info that ItemInfoModuleView fills: the item name, rating, collection day and time, and the price with its old price and dynamic pricing animation.
 */
public final class ItemInfoBinding {
    public final TextView collectText;
    public final TextView itemName;
    public final TextView itemRating;
    public final TextView itemRatingCount;
    public final LottieAnimationView ivDynamicPricingAnimated;
    // The dynamic-pricing icon, which the item page opens its price explanation from.
    public final LottieAnimationView infoButton;
    public final LinearLayout llRating;
    public final TextView pickupDay;
    public final TextView pickupTime;
    public final LinearLayout priceLayout;
    public final LinearLayout timeInfoLayout;
    public final TextView tvNoRating;
    public final TextView tvOldPrice;
    public final TextView tvPrice;

    public ItemInfoBinding(TextView collectText, TextView itemName, TextView itemRating, TextView itemRatingCount, LottieAnimationView ivDynamicPricingAnimated, LinearLayout llRating, TextView pickupDay, TextView pickupTime, LinearLayout priceLayout, LinearLayout timeInfoLayout, TextView tvNoRating, TextView tvOldPrice, TextView tvPrice) {
        this.collectText = collectText;
        this.itemName = itemName;
        this.itemRating = itemRating;
        this.itemRatingCount = itemRatingCount;
        this.ivDynamicPricingAnimated = ivDynamicPricingAnimated;
        this.infoButton = ivDynamicPricingAnimated;
        this.llRating = llRating;
        this.pickupDay = pickupDay;
        this.pickupTime = pickupTime;
        this.priceLayout = priceLayout;
        this.timeInfoLayout = timeInfoLayout;
        this.tvNoRating = tvNoRating;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
    }
}
