/*
 * Holds typed references to the order detail panel's views. Each is passed in by a subclass
 * constructor and kept in the final field of the same name. Views are neither looked up nor
 * checked here, so a null argument stays null in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * The views of the manufacturer order's detail panel (order_detail layout), one field per view id,
 * in the order OrderDetailBinding2 passes them.
 */
public abstract class BaseOrderDetailBinding extends ViewDataBinding {
    /**
     * Fields follow the constructor's parameter order exactly. Many are TextViews or
     * ConstraintLayouts, so swapping two arguments of the same type compiles and silently stores
     * one view under the other's name.
     */
    public final TextView btnNeedHelp;
    public final ImageView cancelInfoIcon;
    public final ConstraintLayout cancelLayout;
    public final ConstraintLayout deliveryAddressLayout;
    public final TextView deliveryDetails;
    public final ConstraintLayout idLayout;
    public final TextView idNumber;
    public final FrameLayout npsLayout;
    public final NpsRatingView npsRatingView;
    public final LinearLayout priceContainer;
    public final TextView tvAddress1;
    public final TextView tvAddress2;
    public final TextView tvCancelAction;
    public final TextView tvCancelInfo;
    public final TextView tvItemName;
    public final TextView tvPurchaseDate;
    public final TextView tvQuantityLabel;
    public final TextView tvUserEmail;
    public final TextView tvUserPhone;
    public final TextView tvZipCity;
    public final ConstraintLayout userEmailLayout;
    public final ConstraintLayout userPhoneLayout;

    /**
     * Protected, so instances come only from a subclass, which must pass the views in exactly this
     * order.
     */
    protected BaseOrderDetailBinding(Object bindingComponent, View root, TextView btnNeedHelp,
            ImageView cancelInfoIcon, ConstraintLayout cancelLayout, ConstraintLayout deliveryAddressLayout,
            TextView deliveryDetails, ConstraintLayout idLayout, TextView idNumber, FrameLayout npsLayout,
            NpsRatingView npsRatingView, LinearLayout priceContainer, TextView tvAddress1, TextView tvAddress2,
            TextView tvCancelAction, TextView tvCancelInfo, TextView tvItemName, TextView tvPurchaseDate,
            TextView tvQuantityLabel, TextView tvUserEmail, TextView tvUserPhone, TextView tvZipCity,
            ConstraintLayout userEmailLayout, ConstraintLayout userPhoneLayout) {
        // The third argument of ViewDataBinding is the count of observable local fields. 0 means
        // this binding watches no observable variables for changes.
        super(bindingComponent, root, 0);
        // Each assignment copies the reference as given, with no cast or validation, so each view
        // must already match its declared type at the call site.
        this.btnNeedHelp = btnNeedHelp;
        this.cancelInfoIcon = cancelInfoIcon;
        this.cancelLayout = cancelLayout;
        this.deliveryAddressLayout = deliveryAddressLayout;
        this.deliveryDetails = deliveryDetails;
        this.idLayout = idLayout;
        this.idNumber = idNumber;
        this.npsLayout = npsLayout;
        this.npsRatingView = npsRatingView;
        this.priceContainer = priceContainer;
        this.tvAddress1 = tvAddress1;
        this.tvAddress2 = tvAddress2;
        this.tvCancelAction = tvCancelAction;
        this.tvCancelInfo = tvCancelInfo;
        this.tvItemName = tvItemName;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvQuantityLabel = tvQuantityLabel;
        this.tvUserEmail = tvUserEmail;
        this.tvUserPhone = tvUserPhone;
        this.tvZipCity = tvZipCity;
        this.userEmailLayout = userEmailLayout;
        this.userPhoneLayout = userPhoneLayout;
    }
}
