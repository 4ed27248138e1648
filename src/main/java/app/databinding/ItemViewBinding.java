/*
 * Binds the item_view layout into typed fields for the item page. inflate creates the tree,
 * attaches it if asked, and runs the private constructor. The constructor resolves each field
 * through find in declaration order, so the first missing view stops construction. Alias fields
 * are copied from an earlier field rather than looked up, which means each pair refers to a single
 * view object. The include at dpTagItemDetail is passed through SlotViewBinding.c, and the value
 * that call returns is what gets stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;
import com.app.tgtg.activities.itemview.modules.DescriptionModuleView;
import com.app.tgtg.activities.itemview.modules.ItemAddressModuleView;
import com.app.tgtg.activities.itemview.modules.ItemInfoModuleView;
import com.app.tgtg.activities.itemview.modules.ItemRatingModuleView;
import com.app.tgtg.activities.itemview.modules.NearByStoresModuleViewExp;
import com.app.tgtg.activities.itemview.modules.PackagingInfoModuleView;
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * The views of item_view, the item page: a motion layout with the cover, the header buttons, the
 * scrolling modules (info, address, description, rating, packaging, sold out, nearby stores), the
 * buy bar and the bottom navigation that replaces it. Views that callers name twice are one view
 * under both names: motionLayout is the root, bottomBar the bottomContainer, favoriteIcon the
 * itemViewFavIcon, dynamicPricingView the itemInfo module, countdownContainer the fomoContent.
 */
public final class ItemViewBinding {
    public final MotionLayout root;
    public final MotionLayout motionLayout;
    public final FrameLayout ibBackContainer;
    public final ImageView ibBack;
    public final FrameLayout ibFavoriteContainer;
    public final FavoriteIconView itemViewFavIcon;
    public final FavoriteIconView favoriteIcon;
    public final FrameLayout ibShareContainer;
    public final ImageView ibShare;
    /**
     * Typed as a plain View, so any view class under this id is accepted.
     */
    public final View toolbar;
    public final TextView tvStoreNameTop;
    public final ImageView coverImage;
    public final TextView tvStockBadge;
    public final View statusContainer;
    public final TextView status;
    public final TextView tvStatusLabel;
    public final View newLabelContainer;
    public final View newLabel;
    public final ImageView ivStoreLogo;
    public final TextView tvStoreName;
    public final View favoriteTooltipContainer;
    public final SlotViewBinding dpTagItemDetail;
    public final NestedScrollView itemViewScrollView;
    public final ItemInfoModuleView itemInfo;
    /**
     * Declared with the same module type as itemInfo because it receives that field's value, not a
     * second lookup.
     */
    public final ItemInfoModuleView dynamicPricingView;
    public final SoldOutStateModuleView soldOutView;
    public final ItemAddressModuleView addressView;
    public final DescriptionModuleView descriptionView;
    public final ItemRatingModuleView ratingView;
    public final PackagingInfoModuleView packagingView;
    public final NearByStoresModuleViewExp nearByStoresView;
    public final View nearByStoresSubView;
    public final FrameLayout nearByStoresBottomView;
    public final ConstraintLayout bottomContent;
    public final View fomoContainer;
    public final View fomoLayout;
    public final View fomoContent;
    public final View countdownContainer;
    public final TextView fomoTimerText;
    public final ConstraintLayout bottomContainer;
    public final ConstraintLayout bottomBar;
    public final View bottomStatus;
    public final Button btnPositive;
    public final View bottomNavShadow;
    public final ConstraintLayout bottomNavLayout;
    public final ConstraintLayout bottomNav;
    public final FrameLayout loadingView;
    public final LottieAnimationView animationView;

    private ItemViewBinding(View root) {
        // The cast requires the layout's top element to be a MotionLayout; otherwise construction
        // fails here before any lookup.
        this.root = (MotionLayout) root;
        // Copying the field instead of looking the view up again means motionLayout and root are
        // the same object, and a change made through either name shows on both.
        this.motionLayout = this.root;
        this.ibBackContainer = find(root, R.id.ibBackContainer);
        this.ibBack = find(root, R.id.ibBack);
        this.ibFavoriteContainer = find(root, R.id.ibFavoriteContainer);
        this.itemViewFavIcon = find(root, R.id.itemViewFavIcon);
        // Assigned after itemViewFavIcon is resolved; if that lookup throws, this alias is never
        // reached.
        this.favoriteIcon = this.itemViewFavIcon;
        this.ibShareContainer = find(root, R.id.ibShareContainer);
        this.ibShare = find(root, R.id.ibShare);
        this.toolbar = find(root, R.id.toolbar);
        this.tvStoreNameTop = find(root, R.id.tvStoreNameTop);
        this.coverImage = find(root, R.id.coverImage);
        this.tvStockBadge = find(root, R.id.tvStockBadge);
        this.statusContainer = find(root, R.id.statusContainer);
        this.status = find(root, R.id.status);
        this.tvStatusLabel = find(root, R.id.tvStatusLabel);
        this.newLabelContainer = find(root, R.id.newLabelContainer);
        this.newLabel = find(root, R.id.newLabel);
        this.ivStoreLogo = find(root, R.id.ivStoreLogo);
        this.tvStoreName = find(root, R.id.tvStoreName);
        this.favoriteTooltipContainer = find(root, R.id.favoriteTooltipContainer);
        // The include is first found as a view, and the value SlotViewBinding.c returns for it is
        // kept as the field.
        this.dpTagItemDetail = SlotViewBinding.c(find(root, R.id.dpTagItemDetail));
        this.itemViewScrollView = find(root, R.id.itemViewScrollView);
        this.itemInfo = find(root, R.id.itemInfo);
        // The alias copies itemInfo, so it needs no id of its own in the layout.
        this.dynamicPricingView = this.itemInfo;
        this.soldOutView = find(root, R.id.soldOutView);
        this.addressView = find(root, R.id.addressView);
        this.descriptionView = find(root, R.id.descriptionView);
        this.ratingView = find(root, R.id.ratingView);
        this.packagingView = find(root, R.id.packagingView);
        this.nearByStoresView = find(root, R.id.nearByStoresView);
        this.nearByStoresSubView = find(root, R.id.nearByStoresSubView);
        this.nearByStoresBottomView = find(root, R.id.nearByStoresBottomView);
        this.bottomContent = find(root, R.id.bottomContent);
        this.fomoContainer = find(root, R.id.fomoContainer);
        this.fomoLayout = find(root, R.id.fomoLayout);
        this.fomoContent = find(root, R.id.fomoContent);
        // Copying fomoContent means the layout needs no separate countdownContainer id, and both
        // fields refer to the same view.
        this.countdownContainer = this.fomoContent;
        this.fomoTimerText = find(root, R.id.fomoTimerText);
        this.bottomContainer = find(root, R.id.bottomContainer);
        // bottomBar shares bottomContainer's ConstraintLayout type because it is that same object.
        this.bottomBar = this.bottomContainer;
        this.bottomStatus = find(root, R.id.bottomStatus);
        this.btnPositive = find(root, R.id.btnPositive);
        this.bottomNavShadow = find(root, R.id.bottomNavShadow);
        this.bottomNavLayout = find(root, R.id.bottomNavLayout);
        this.bottomNav = find(root, R.id.bottomNav);
        this.loadingView = find(root, R.id.loadingView);
        this.animationView = find(root, R.id.animationView);
    }

    public MotionLayout getRoot() {
        return root;
    }

    public static ItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and adding the view afterwards lets parent supply the
        // root's layout params. When attachToParent is true, parent must not be null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemViewBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // T comes from the field being assigned, so find returns any view it locates, and a view
        // of the wrong class fails with a ClassCastException at that field's assignment.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the resource through getResourceName, so a missing view shows its
            // full resource name rather than a bare integer id.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
