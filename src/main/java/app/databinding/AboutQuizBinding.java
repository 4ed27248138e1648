/*
 * Holds up to eight views, handed in by position, for one of several layouts, and exposes each one
 * under every name those layouts give its slot. Nothing is looked up or inflated here. The
 * constructor only casts and copies, so the untyped fields of a slot are all the same object. Only
 * the quiz buttons and titleView depend on kind.
 */
package app.databinding;

import android.view.View;

/**
 * A view binding of eight slots that several layouts share, told apart by kind; callers look the
 * views up themselves and read each slot under its layout's name: 3 a supermarket store card,
 * 6 the manufacturer quiz page (its five answers are SlotViewBindings), 7 the dynamic-pricing
 * popup, 9 the store description, 10 the payment status page.
 */
public final class AboutQuizBinding {
    /**
     * Read by the constructor to decide the five quiz-button casts and which argument titleView
     * takes.
     */
    public final int kind;
    public final View root;
    /**
     * The same View as root, reachable under either name.
     */
    public final View rootView;
    // Slot 1.
    public final Object branchName;
    public final Object btnCancel;
    public final Object dynamicPricingPopup;
    public final Object badgeLayout;
    public final Object about2BodyTv;
    // Slot 2.
    public final Object clLoading;
    public final Object btnCheckPaymentStatus;
    public final Object rootLayout;
    public final Object badgeSeparator;
    /**
     * Non-null only when kind is 6. For any other kind all five about2Button fields are null, even
     * when second holds a view.
     */
    public final SlotViewBinding about2Button0;
    // Slot 3.
    public final Object distance;
    public final Object descriptionMiddle;
    public final Object tooltipRoot;
    public final Object description;
    public final SlotViewBinding about2Button1;
    // Slot 4.
    public final Object gradient;
    public final Object descriptionTop;
    public final Object triangleBottom;
    public final Object descriptionMapViewContainer;
    public final SlotViewBinding about2Button2;
    // Slot 5.
    public final Object infoLayout;
    public final Object paymentLogo;
    public final Object triangleTop;
    public final Object mealSavedLayout;
    public final SlotViewBinding about2Button3;
    // Slot 6 (the payment page's title), then slot 7 (the popup's title).
    public final Object titleView;
    public final Object ivStoreLogo;
    public final Object bodyView;
    public final Object monthOnPlatformLayout;
    public final SlotViewBinding about2Button4;
    // Slot 7.
    public final Object storeCoverImage;
    public final Object topGuideLine;
    public final Object onClickLayout;
    public final Object about2TitleTv;
    // Slot 8.
    public final Object storeName;
    public final Object tvHeader;
    public final Object guideline;
    public final Object title;
    public final Object topGuide;

    /**
     * Arguments fill the slots in order, first to eighth. A null argument is stored as null in
     * every untyped field of its slot.
     */
    public AboutQuizBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth,
            Object sixth, Object seventh, Object eighth, int kind) {
        this.kind = kind;
        // The only cast made for every kind, so a root that is not a View throws
        // ClassCastException before any slot is stored.
        this.root = (View) root;
        this.rootView = (View) root;
        this.branchName = first;
        this.btnCancel = first;
        this.dynamicPricingPopup = first;
        this.badgeLayout = first;
        this.about2BodyTv = first;
        this.clLoading = second;
        this.btnCheckPaymentStatus = second;
        this.rootLayout = second;
        this.badgeSeparator = second;
        // For kind 6, each of second to sixth must be a SlotViewBinding or the cast throws. Other
        // kinds skip these casts, so their slot views can be of any type.
        this.about2Button0 = kind == 6 ? (SlotViewBinding) second : null;
        this.distance = third;
        this.descriptionMiddle = third;
        this.tooltipRoot = third;
        this.description = third;
        this.about2Button1 = kind == 6 ? (SlotViewBinding) third : null;
        this.gradient = fourth;
        this.descriptionTop = fourth;
        this.triangleBottom = fourth;
        this.descriptionMapViewContainer = fourth;
        this.about2Button2 = kind == 6 ? (SlotViewBinding) fourth : null;
        this.infoLayout = fifth;
        this.paymentLogo = fifth;
        this.triangleTop = fifth;
        this.mealSavedLayout = fifth;
        this.about2Button3 = kind == 6 ? (SlotViewBinding) fifth : null;
        // The one field whose slot moves with kind. For kind 10 titleView is the sixth argument;
        // for every other kind it is the seventh, so with kind 7 it is the same object as
        // about2TitleTv.
        this.titleView = kind == 10 ? sixth : seventh;
        this.ivStoreLogo = sixth;
        this.bodyView = sixth;
        this.monthOnPlatformLayout = sixth;
        this.about2Button4 = kind == 6 ? (SlotViewBinding) sixth : null;
        this.storeCoverImage = seventh;
        this.topGuideLine = seventh;
        this.onClickLayout = seventh;
        this.about2TitleTv = seventh;
        this.storeName = eighth;
        this.tvHeader = eighth;
        this.guideline = eighth;
        this.title = eighth;
        this.topGuide = eighth;
    }

    /**
     * Returns the root given to the constructor, the same object as rootView.
     */
    public View getRoot() {
        return root;
    }
}
