/*
 * Holds the views of the purchase success page as final fields, filled only by a public
 * constructor. Nothing is inflated or checked here, and getRoot simply returns the first argument.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The views of purchase_success_manufacturer_view (the marketplace purchase's celebration page);
 * PurchaseSuccessFragment looks them up itself and hands them in, the root twice (root and layout).
 */
public final class PurchaseSuccessManufacturerViewBinding {
    public final ConstraintLayout root;
    public final LottieAnimationView animationView;
    public final Guideline bottomAnimation;
    public final View bottomhalf;
    public final AppCompatButton btnBrowseParcels;
    public final ImageView fullImage;
    public final ConstraintLayout image;
    public final ConstraintLayout layout;
    public final LinearLayout splitImage;
    public final LinearLayout textLayout;
    public final Guideline topAnimation;
    public final ImageView tophalfImage;
    public final TextView tvSubTitle;
    public final TextView tvTitle;

    /**
     * Arguments follow the field order. Several neighbours share a type: two Guidelines,
     * ConstraintLayouts for root, image and layout, and two TextViews for subtitle and title.
     * Swapping tvSubTitle and tvTitle therefore compiles and binds each to the other's field.
     */
    public PurchaseSuccessManufacturerViewBinding(ConstraintLayout root, LottieAnimationView animationView, Guideline bottomAnimation,
                                                  View bottomhalf, AppCompatButton btnBrowseParcels, ImageView fullImage,
                                                  ConstraintLayout image, ConstraintLayout layout, LinearLayout splitImage,
                                                  LinearLayout textLayout, Guideline topAnimation, ImageView tophalfImage,
                                                  TextView tvSubTitle, TextView tvTitle) {
        // root and layout are separate fields that may hold the same object; when they do, a
        // change through one name is a change through the other.
        this.root = root;
        this.animationView = animationView;
        this.bottomAnimation = bottomAnimation;
        this.bottomhalf = bottomhalf;
        this.btnBrowseParcels = btnBrowseParcels;
        this.fullImage = fullImage;
        this.image = image;
        this.layout = layout;
        this.splitImage = splitImage;
        this.textLayout = textLayout;
        this.topAnimation = topAnimation;
        this.tophalfImage = tophalfImage;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root argument as given, with no lookup.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
