/*
 * Abstract data-binding base for an item details screen that holds thirty view references, among
 * them header, map, gallery and footer frames, price, rating, pickup and date rows, the reserve,
 * back and share controls, a scroll view, a loading view and a motion layout. The constructor only
 * stores each argument in the field of the same name and passes the root to ViewDataBinding with
 * zero observable fields. The static inflate builds the binding from the manufacturer_item_details
 * layout without attaching it to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.app.tgtg.customview.ExpandableTextView;
import com.app.tgtg.customview.TGTGLoadingView;

public abstract class DetailBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int sdkInt = 0;

    public final FrameLayout headerFrame;
    public final LinearLayout priceLayout;
    public final LinearLayout pickupLayout;
    public final ImageView shareIcon;
    public final Button reserveButton;
    public final ImageView favoriteIcon;
    public final TextView storeNameText;
    public final ExpandableTextView descriptionText;
    public final LinearLayout ratingLayout;
    public final TextView ratingText;
    public final LinearLayout dateLayout;
    public final ImageButton backButton;
    public final LinearLayout contentLayout;
    public final ImageButton shareButton;
    public final TextView priceText;
    public final TextView originalPriceText;
    public final TextView savingsText;
    public final NestedScrollView scrollView;
    public final TGTGLoadingView loadingView;
    public final LinearLayout bottomLayout;
    public final MotionLayout motionLayout;
    public final ImageView heroImage;
    public final TextView titleText;
    public final FrameLayout mapFrame;
    public final FrameLayout galleryFrame;
    public final FrameLayout footerFrame;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Arguments are assigned by position, and eight are TextViews, six LinearLayouts, four
     * FrameLayouts and four ImageViews, so a caller that swaps two of the same type still compiles
     * but fills the wrong field; keep this order in step with every subclass's super call.
     */
    public DetailBaseBinding(Object bindingComponent, View root, FrameLayout headerFrame, LinearLayout priceLayout, LinearLayout pickupLayout, ImageView shareIcon, Button reserveButton, ImageView favoriteIcon, TextView storeNameText, ExpandableTextView descriptionText, LinearLayout ratingLayout, TextView ratingText, LinearLayout dateLayout, ImageButton backButton, LinearLayout contentLayout, ImageButton shareButton, TextView priceText, TextView originalPriceText, TextView savingsText, NestedScrollView scrollView, TGTGLoadingView loadingView, LinearLayout bottomLayout, MotionLayout motionLayout, ImageView heroImage, TextView titleText, FrameLayout mapFrame, FrameLayout galleryFrame, FrameLayout footerFrame, ConstraintLayout rootLayout, ImageView iconImage, TextView subtitleText, TextView footerText) {
        // The 0 is ViewDataBinding's count of observable local fields, so none are tracked here.
        super(bindingComponent, root, 0);
        this.headerFrame = headerFrame;
        this.priceLayout = priceLayout;
        this.pickupLayout = pickupLayout;
        this.shareIcon = shareIcon;
        this.reserveButton = reserveButton;
        this.favoriteIcon = favoriteIcon;
        this.storeNameText = storeNameText;
        this.descriptionText = descriptionText;
        this.ratingLayout = ratingLayout;
        this.ratingText = ratingText;
        this.dateLayout = dateLayout;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.shareButton = shareButton;
        this.priceText = priceText;
        this.originalPriceText = originalPriceText;
        this.savingsText = savingsText;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.bottomLayout = bottomLayout;
        this.motionLayout = motionLayout;
        this.heroImage = heroImage;
        this.titleText = titleText;
        this.mapFrame = mapFrame;
        this.galleryFrame = galleryFrame;
        this.footerFrame = footerFrame;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    /**
     * Passes a null parent and attachToParent false, so the caller must place the returned root in
     * a view hierarchy itself; the trailing null is the binding component.
     */
    public static DetailBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.app.tgtg.R.layout.manufacturer_item_details, null, false, null);
    }
}
