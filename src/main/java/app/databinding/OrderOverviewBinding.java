/*
 * Holds the views of the order overview module as final fields and does nothing else: its only
 * constructor receives every view from its caller, so the class inflates nothing, looks nothing up
 * and checks nothing. Four extra fields are second names, not extra views. overviewNote,
 * expandableContainer, collapsibleSection and revealedView are set from tvCancelInfo,
 * parentLayout, cancelLayout and collectionInfoLayout at the end of the constructor, so both names
 * of a pair always reach one object.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of order_overview_module: the order id, item, price, collection, store, payment, packaging, extra information and cancel rows.
 */
public final class OrderOverviewBinding {
    public final TextView btnNeedHelp;
    public final ConstraintLayout cancelLayout;
    public final TextView charityDocumentTxt;
    public final ConstraintLayout charityDocumentsLayout;
    public final ConstraintLayout collectionInfoLayout;
    public final ConstraintLayout extraInfoLayout;
    public final TextView foodSafetyBtn;
    public final ConstraintLayout foodSafetyLayout;
    public final ConstraintLayout idLayout;
    public final TextView idNumber;
    public final ImageView imCopyContent;
    public final ConstraintLayout packagingLayout;
    public final LinearLayout parentLayout;
    public final ConstraintLayout paymentLayout;
    public final LinearLayout priceContainer;
    public final ConstraintLayout priceLayout;
    public final CardView statusCard;
    public final TextView storeAddress;
    public final ConstraintLayout storeInfoLayout;
    public final TextView tvCancelAction;
    public final TextView tvCancelInfo;
    public final TextView tvCollectDate;
    public final TextView tvCollectTime;
    public final TextView tvExtraInfo;
    public final TextView tvFoodSafety;
    public final TextView tvItemName;
    public final TextView tvPackaging;
    public final TextView tvPaymentUsed;
    public final TextView tvQuantityLabel;
    public final TextView tvStoreName;
    public final ConstraintLayout uncollectedMessageLayout;
    // The parts that the pickup start animates (inferred from CollectionCountDownTimer and
    // ViewAnimationRunnable): the cancel help fades, the content column shrinks by the cancel
    // section, and the collection info fades in.
    public final TextView overviewNote;
    public final LinearLayout expandableContainer;
    public final ConstraintLayout collapsibleSection;
    public final ConstraintLayout revealedView;

    /**
     * Takes 31 views in the same order as the field declarations that come before the aliases.
     * Many neighbours share a type (runs of ConstraintLayout and TextView), so two swapped
     * arguments still compile and quietly bind the wrong view. No argument is checked, so a null
     * is stored as is and only fails where a caller dereferences that field.
     */
    public OrderOverviewBinding(TextView btnNeedHelp, ConstraintLayout cancelLayout, TextView charityDocumentTxt, ConstraintLayout charityDocumentsLayout, ConstraintLayout collectionInfoLayout, ConstraintLayout extraInfoLayout, TextView foodSafetyBtn, ConstraintLayout foodSafetyLayout, ConstraintLayout idLayout, TextView idNumber, ImageView imCopyContent, ConstraintLayout packagingLayout, LinearLayout parentLayout, ConstraintLayout paymentLayout, LinearLayout priceContainer, ConstraintLayout priceLayout, CardView statusCard, TextView storeAddress, ConstraintLayout storeInfoLayout, TextView tvCancelAction, TextView tvCancelInfo, TextView tvCollectDate, TextView tvCollectTime, TextView tvExtraInfo, TextView tvFoodSafety, TextView tvItemName, TextView tvPackaging, TextView tvPaymentUsed, TextView tvQuantityLabel, TextView tvStoreName, ConstraintLayout uncollectedMessageLayout) {
        this.btnNeedHelp = btnNeedHelp;
        this.cancelLayout = cancelLayout;
        this.charityDocumentTxt = charityDocumentTxt;
        this.charityDocumentsLayout = charityDocumentsLayout;
        this.collectionInfoLayout = collectionInfoLayout;
        this.extraInfoLayout = extraInfoLayout;
        this.foodSafetyBtn = foodSafetyBtn;
        this.foodSafetyLayout = foodSafetyLayout;
        this.idLayout = idLayout;
        this.idNumber = idNumber;
        this.imCopyContent = imCopyContent;
        this.packagingLayout = packagingLayout;
        this.parentLayout = parentLayout;
        this.paymentLayout = paymentLayout;
        this.priceContainer = priceContainer;
        this.priceLayout = priceLayout;
        this.statusCard = statusCard;
        this.storeAddress = storeAddress;
        this.storeInfoLayout = storeInfoLayout;
        this.tvCancelAction = tvCancelAction;
        this.tvCancelInfo = tvCancelInfo;
        this.tvCollectDate = tvCollectDate;
        this.tvCollectTime = tvCollectTime;
        this.tvExtraInfo = tvExtraInfo;
        this.tvFoodSafety = tvFoodSafety;
        this.tvItemName = tvItemName;
        this.tvPackaging = tvPackaging;
        this.tvPaymentUsed = tvPaymentUsed;
        this.tvQuantityLabel = tvQuantityLabel;
        this.tvStoreName = tvStoreName;
        this.uncollectedMessageLayout = uncollectedMessageLayout;
        // The alias fields take no arguments of their own; they copy references already passed, so
        // setting text or visibility on overviewNote changes tvCancelInfo too.
        this.overviewNote = tvCancelInfo;
        // expandableContainer is the same LinearLayout as parentLayout, so a change to its height
        // or children is a change to parentLayout.
        this.expandableContainer = parentLayout;
        // collapsibleSection and cancelLayout are one view, so hiding either one hides the cancel
        // section under both names.
        this.collapsibleSection = cancelLayout;
        // revealedView is collectionInfoLayout itself, not a copy.
        this.revealedView = collectionInfoLayout;
    }
}
