/*
 * Holds final references to the views of two layouts under one type. Each constructor fills one
 * layout's set and sets every field of the other set to null, so a caller may only read the fields
 * of the layout it built the binding from. Both constructors set root. The first also copies
 * btnBuy into buyButton and llContainer into frameContainer, so each alias pair holds one view.
 * getOverlayContainer and getCodeInput each return a field from one set, so each gives null on a
 * binding made by the other constructor, while getRoot works for either.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.app.tgtg.activities.orderview.OrderRedeemer;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * One binding name that the callers use for two layouts' views: the embedded checkout sheet
 * (EmbeddedCheckoutFragment looks its views up in embedded_checkout and passes them to the first
 * constructor) and the order's redeem bottom sheet (OrderRedeemBinding passes its views to the
 * second, the sheet's root twice). The views of the other layout stay null. btnPrefBuy is the
 * PreferredBuyButton (a LinearLayout), which no caller reads through this binding; orderRedeemer
 * is the OrderRedeemer that the order screen drives. The checkout's callers also read btnBuy as buyButton and llContainer as
 * frameContainer.
 */
public final class CheckoutBinding {
    /**
     * The one field that both constructors fill from their first argument. On a redeem binding it
     * is the same object as orderBottomSheet, since that sheet's root is passed in both places.
     */
    public final CoordinatorLayout root;
    /**
     * From here through tvTerms, only the first constructor sets these fields; the second leaves
     * them null.
     */
    public final Button btnAllergensPositive;
    public final Button btnBuy;
    /**
     * Alias of btnBuy: the same object under the first constructor, and null under the second.
     */
    public final Button buyButton;
    public final Button btnGoBack;
    /**
     * A RootViewBinding wrapper rather than a view, so callers reach the Google Pay button through
     * it.
     */
    public final RootViewBinding btnGooglePayBlack;
    public final Button btnPaymentOther;
    public final LinearLayout btnPrefBuy;
    public final ToggleButton donationOne;
    public final LinearLayout donationQuantitySelector;
    public final ToggleButton donationThree;
    public final ToggleButton donationTwo;
    public final ImageView ivDecreaseQuantity;
    public final ImageView ivIncreaseQuantity;
    public final View line3;
    public final LinearLayout ll3dsWarning;
    public final LinearLayout llAllergens;
    public final LinearLayout llAllergensList;
    public final LinearLayout llCheckout;
    public final FrameLayout llContainer;
    /**
     * Alias of llContainer, filled and nulled together with it.
     */
    public final FrameLayout frameContainer;
    public final LinearLayout llFeeWarning;
    public final LinearLayout llPaymentMethods;
    public final LinearLayout llPaymentOptions;
    public final LinearLayout oldLayout;
    public final RecyclerView optionList;
    public final LinearLayout pickup;
    public final LinearLayout priceLoader;
    public final ListView priceParts;
    public final LinearLayout quantityAndPrice;
    public final LinearLayout quantitySelector;
    public final TextView tvItemName;
    public final TextView tvMaxQuantity;
    public final TextView tvPickupTime;
    public final TextView tvSelectQuantity;
    public final TextView tvSelectedQuantity;
    public final TextView tvStoreName;
    public final TextView tvTerms;
    /**
     * From here through viewRedeem, only the second constructor sets these fields; the first
     * leaves them null.
     */
    public final LottieAnimationView animationView;
    public final LottieAnimationView animationViewStep2;
    public final TextView bigOrderIdRedeem;
    public final LinearLayout collectionConfirmedLayout;
    public final ImageView imClose;
    public final TextView infoTitle;
    public final CoordinatorLayout orderBottomSheet;
    public final RelativeLayout orderInfoView;
    public final OrderRedeemer orderRedeemer;
    public final TextView storeNameBottomSheet;
    public final Button tapToCollectBtn;
    public final LinearLayout tapToCollectView;
    public final TextView tvBottomSheetQuantityLabel;
    public final TextView tvBottomsheetItemName;
    public final View viewRedeem;

    /**
     * Stores each argument as given, with no null checks. Many parameters share a type (Button,
     * LinearLayout, TextView), so two swapped arguments of one type still compile but bind the
     * wrong views. Arguments follow the field declaration order of the checkout group.
     */
    public CheckoutBinding(CoordinatorLayout root, Button btnAllergensPositive, Button btnBuy,
            Button btnGoBack, RootViewBinding btnGooglePayBlack, Button btnPaymentOther,
            LinearLayout btnPrefBuy, ToggleButton donationOne, LinearLayout donationQuantitySelector,
            ToggleButton donationThree, ToggleButton donationTwo, ImageView ivDecreaseQuantity,
            ImageView ivIncreaseQuantity, View line3, LinearLayout ll3dsWarning, LinearLayout llAllergens,
            LinearLayout llAllergensList, LinearLayout llCheckout, FrameLayout llContainer,
            LinearLayout llFeeWarning, LinearLayout llPaymentMethods, LinearLayout llPaymentOptions,
            LinearLayout oldLayout, RecyclerView optionList, LinearLayout pickup, LinearLayout priceLoader,
            ListView priceParts, LinearLayout quantityAndPrice, LinearLayout quantitySelector,
            TextView tvItemName, TextView tvMaxQuantity, TextView tvPickupTime, TextView tvSelectQuantity,
            TextView tvSelectedQuantity, TextView tvStoreName, TextView tvTerms) {
        this.root = root;
        this.btnAllergensPositive = btnAllergensPositive;
        this.btnBuy = btnBuy;
        this.btnGoBack = btnGoBack;
        this.btnGooglePayBlack = btnGooglePayBlack;
        this.btnPaymentOther = btnPaymentOther;
        this.btnPrefBuy = btnPrefBuy;
        this.donationOne = donationOne;
        this.donationQuantitySelector = donationQuantitySelector;
        this.donationThree = donationThree;
        this.donationTwo = donationTwo;
        this.ivDecreaseQuantity = ivDecreaseQuantity;
        this.ivIncreaseQuantity = ivIncreaseQuantity;
        this.line3 = line3;
        this.ll3dsWarning = ll3dsWarning;
        this.llAllergens = llAllergens;
        this.llAllergensList = llAllergensList;
        this.llCheckout = llCheckout;
        this.llContainer = llContainer;
        this.llFeeWarning = llFeeWarning;
        this.llPaymentMethods = llPaymentMethods;
        this.llPaymentOptions = llPaymentOptions;
        this.oldLayout = oldLayout;
        this.optionList = optionList;
        this.pickup = pickup;
        this.priceLoader = priceLoader;
        this.priceParts = priceParts;
        this.quantityAndPrice = quantityAndPrice;
        this.quantitySelector = quantitySelector;
        this.tvItemName = tvItemName;
        this.tvMaxQuantity = tvMaxQuantity;
        this.tvPickupTime = tvPickupTime;
        this.tvSelectQuantity = tvSelectQuantity;
        this.tvSelectedQuantity = tvSelectedQuantity;
        this.tvStoreName = tvStoreName;
        this.tvTerms = tvTerms;
        // The redeem fields are final, and Java needs every final field assigned exactly once in
        // each constructor, so each is set to null explicitly here.
        this.animationView = null;
        this.animationViewStep2 = null;
        this.bigOrderIdRedeem = null;
        this.collectionConfirmedLayout = null;
        this.imClose = null;
        this.infoTitle = null;
        this.orderBottomSheet = null;
        this.orderInfoView = null;
        this.orderRedeemer = null;
        this.storeNameBottomSheet = null;
        this.tapToCollectBtn = null;
        this.tapToCollectView = null;
        this.tvBottomSheetQuantityLabel = null;
        this.tvBottomsheetItemName = null;
        this.viewRedeem = null;
        // The aliases are copied from the parameters, so buyButton == btnBuy and frameContainer ==
        // llContainer hold for this binding.
        this.buyButton = btnBuy;
        this.frameContainer = llContainer;
    }

    /**
     * Built for the redeem bottom sheet. root and orderBottomSheet receive the same view, and
     * every checkout field, including both aliases, ends up null.
     */
    public CheckoutBinding(CoordinatorLayout root, LottieAnimationView animationView,
            LottieAnimationView animationViewStep2, TextView bigOrderIdRedeem,
            LinearLayout collectionConfirmedLayout, ImageView imClose, TextView infoTitle,
            CoordinatorLayout orderBottomSheet, RelativeLayout orderInfoView, OrderRedeemer orderRedeemer,
            TextView storeNameBottomSheet, Button tapToCollectBtn, LinearLayout tapToCollectView,
            TextView tvBottomSheetQuantityLabel, TextView tvBottomsheetItemName, View viewRedeem) {
        this.root = root;
        // Checkout fields are nulled for the same final-field rule as in the first constructor.
        this.btnAllergensPositive = null;
        this.btnBuy = null;
        this.btnGoBack = null;
        this.btnGooglePayBlack = null;
        this.btnPaymentOther = null;
        this.btnPrefBuy = null;
        this.donationOne = null;
        this.donationQuantitySelector = null;
        this.donationThree = null;
        this.donationTwo = null;
        this.ivDecreaseQuantity = null;
        this.ivIncreaseQuantity = null;
        this.line3 = null;
        this.ll3dsWarning = null;
        this.llAllergens = null;
        this.llAllergensList = null;
        this.llCheckout = null;
        this.llContainer = null;
        this.llFeeWarning = null;
        this.llPaymentMethods = null;
        this.llPaymentOptions = null;
        this.oldLayout = null;
        this.optionList = null;
        this.pickup = null;
        this.priceLoader = null;
        this.priceParts = null;
        this.quantityAndPrice = null;
        this.quantitySelector = null;
        this.tvItemName = null;
        this.tvMaxQuantity = null;
        this.tvPickupTime = null;
        this.tvSelectQuantity = null;
        this.tvSelectedQuantity = null;
        this.tvStoreName = null;
        this.tvTerms = null;
        this.animationView = animationView;
        this.animationViewStep2 = animationViewStep2;
        this.bigOrderIdRedeem = bigOrderIdRedeem;
        this.collectionConfirmedLayout = collectionConfirmedLayout;
        this.imClose = imClose;
        this.infoTitle = infoTitle;
        this.orderBottomSheet = orderBottomSheet;
        this.orderInfoView = orderInfoView;
        this.orderRedeemer = orderRedeemer;
        this.storeNameBottomSheet = storeNameBottomSheet;
        this.tapToCollectBtn = tapToCollectBtn;
        this.tapToCollectView = tapToCollectView;
        this.tvBottomSheetQuantityLabel = tvBottomSheetQuantityLabel;
        this.tvBottomsheetItemName = tvBottomsheetItemName;
        this.viewRedeem = viewRedeem;
        // The aliases are nulled along with btnBuy and llContainer, so each pair stays equal on a
        // redeem binding too.
        this.buyButton = null;
        this.frameContainer = null;
    }

    /**
     * Non-null for either constructor as long as a root was passed, unlike most other fields.
     */
    public CoordinatorLayout getRoot() {
        return root;
    }

    /** The redeem sheet's order id, as the id click reads it: it shows the full id there. */
    /** The container over the checkout that the payment sheet covers while a popup decides. */
    public final FrameLayout getOverlayContainer() {
        // Returns the same view as frameContainer on a checkout binding, and null on a redeem
        // binding.
        return llContainer;
    }

    /**
     * Reads bigOrderIdRedeem, so it returns null on a binding made by the checkout constructor.
     */
    public final TextView getCodeInput() {
        return bigOrderIdRedeem;
    }
}
