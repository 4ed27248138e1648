package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.FavoriteIconView;

/**
 * Fields keep the constructor's parameter order, under the names the favourites row reads them by
 * (priceText holds the store name, subtitle the item name, ratingText the pickup times, statusText
 * the price, timeText the stock label, distanceText the old price, actionsLayout the gradient). The
 * root goes only to the superclass.
 */
public abstract class AbstractItemDetailBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final TextView distance;
    public final View distanceSeparator;
    public final SlotViewBinding includedView;
    // The included dynamic-pricing tag, as the lists name it.
    public final SlotViewBinding dpTagItemList;
    public final AppCompatImageView dynamicPricingImageView;
    public final FavoriteIconView favIcon;
    public final LinearLayout actionsLayout;
    public final TextView subtitle;
    public final TextView itemRating;
    public final ImageView ivStoreCoverImage;
    public final ImageView ivStoreLogo;
    public final ImageView ratingIcon;
    public final View space;
    public final LinearLayout stockLayout;
    public final TextView priceText;
    public final TextView tvNew;
    public final TextView distanceText;
    public final TextView ratingText;
    public final TextView statusText;
    public final TextView timeText;

    public AbstractItemDetailBinding(Object obj, View view, TextView textView, View view2, SlotViewBinding v_2Var, AppCompatImageView appCompatImageView, FavoriteIconView favoriteIconView, LinearLayout linearLayout, TextView textView2, TextView textView3, ImageView imageView, ImageView imageView2, ImageView imageView3, View view3, LinearLayout linearLayout2, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        // The root view parameter is passed to the superclass and not stored in any field here.
        super(obj, view, 0);
        this.distance = textView;
        this.distanceSeparator = view2;
        this.includedView = v_2Var;
        this.dpTagItemList = v_2Var;
        this.dynamicPricingImageView = appCompatImageView;
        this.favIcon = favoriteIconView;
        this.actionsLayout = linearLayout;
        this.subtitle = textView2;
        this.itemRating = textView3;
        this.ivStoreCoverImage = imageView;
        this.ivStoreLogo = imageView2;
        this.ratingIcon = imageView3;
        this.space = view3;
        this.stockLayout = linearLayout2;
        this.priceText = textView4;
        this.tvNew = textView5;
        this.distanceText = textView6;
        this.ratingText = textView7;
        this.statusText = textView8;
        this.timeText = textView9;
    }
}
