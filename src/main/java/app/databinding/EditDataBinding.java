/*
 * Holds one of three view groups under one type. Each constructor assigns its own group and sets
 * every other group's fields to null, so callers must read only the fields of the group they
 * built. inflate is the only factory here: it inflates loyalty_card_view, always adds it to
 * parent, and passes views that find requires to exist to the private constructor. find throws
 * with the missing view's resource name instead of returning null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * One binding name that the callers use for three groups of views, each built its own way: the
 * order rating module (OrderRatingView passes its views to the first constructor), the normal
 * loyalty card (LoyaltyCardView inflates loyalty_card_view through inflate) and the edit-data
 * screen's country list and phone fields. The views of the other groups stay null.
 */
public final class EditDataBinding {
    /**
     * Set by all three constructors. In the loyalty card group it is also the object stored in
     * loyaltyCardView.
     */
    public final View root;

    // order_rating_module_view
    public final Button btnNegative;
    public final Button btnSubmit;
    public final TextView cardName;
    public final CardView cardView;
    public final ConstraintLayout contentLayout;
    public final TextView ratingHelperText;
    public final ImageView starFive;
    public final ImageView starFour;
    public final ImageView starOne;
    public final ImageView starThree;
    public final ImageView starTwo;
    public final TextView title;
    public final TextView titlePost;
    public final LinearLayout wouldBuyAgainBtns;
    public final ImageView wouldBuyAgainIcon;
    public final RelativeLayout wouldBuyAgainLayout;
    public final TextView wouldBuyAgainNegativeBtn;
    public final TextView wouldBuyAgainPositiveBtn;
    public final TextView wouldBuyAgainTitle;
    public final TextView wouldBuyAgainTitlePost;

    // loyalty_card_view
    public final LottieAnimationView animationView;
    public final ConstraintLayout celebrationBox;
    public final ImageView closeIcon;
    public final TextView expirationView;
    public final ConstraintLayout loyaltyCardView;
    public final GridLayout stampsBox;

    // the edit-data screen
    public final View countryList;
    public final EditText numberField;
    public final EditText prefixField;

    /**
     * Public, so callers pass already found views, and they are stored unchecked. The five star
     * parameters are all ImageView and come in alphabetical order (starFive, starFour, starOne,
     * starThree, starTwo), not rating order, so a swapped pair still compiles but mislabels stars.
     */
    public EditDataBinding(LinearLayout root, Button btnNegative, Button btnSubmit, TextView cardName,
            CardView cardView, ConstraintLayout contentLayout, TextView ratingHelperText, ImageView starFive,
            ImageView starFour, ImageView starOne, ImageView starThree, ImageView starTwo, TextView title,
            TextView titlePost, LinearLayout wouldBuyAgainBtns, ImageView wouldBuyAgainIcon,
            RelativeLayout wouldBuyAgainLayout, TextView wouldBuyAgainNegativeBtn, TextView wouldBuyAgainPositiveBtn,
            TextView wouldBuyAgainTitle, TextView wouldBuyAgainTitlePost) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnSubmit = btnSubmit;
        this.cardName = cardName;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.ratingHelperText = ratingHelperText;
        this.starFive = starFive;
        this.starFour = starFour;
        this.starOne = starOne;
        this.starThree = starThree;
        this.starTwo = starTwo;
        this.title = title;
        this.titlePost = titlePost;
        this.wouldBuyAgainBtns = wouldBuyAgainBtns;
        this.wouldBuyAgainIcon = wouldBuyAgainIcon;
        this.wouldBuyAgainLayout = wouldBuyAgainLayout;
        this.wouldBuyAgainNegativeBtn = wouldBuyAgainNegativeBtn;
        this.wouldBuyAgainPositiveBtn = wouldBuyAgainPositiveBtn;
        this.wouldBuyAgainTitle = wouldBuyAgainTitle;
        this.wouldBuyAgainTitlePost = wouldBuyAgainTitlePost;
        this.animationView = null;
        this.celebrationBox = null;
        this.closeIcon = null;
        this.expirationView = null;
        this.loyaltyCardView = null;
        this.stampsBox = null;
        this.countryList = null;
        this.numberField = null;
        this.prefixField = null;
    }

    /**
     * Private, so the loyalty card group can only be built through inflate.
     */
    private EditDataBinding(ConstraintLayout root, LottieAnimationView animationView, ConstraintLayout celebrationBox,
            ImageView closeIcon, TextView expirationView, GridLayout stampsBox) {
        this.root = root;
        this.btnNegative = null;
        this.btnSubmit = null;
        this.cardName = null;
        this.cardView = null;
        this.contentLayout = null;
        this.ratingHelperText = null;
        this.starFive = null;
        this.starFour = null;
        this.starOne = null;
        this.starThree = null;
        this.starTwo = null;
        this.title = null;
        this.titlePost = null;
        this.wouldBuyAgainBtns = null;
        this.wouldBuyAgainIcon = null;
        this.wouldBuyAgainLayout = null;
        this.wouldBuyAgainNegativeBtn = null;
        this.wouldBuyAgainPositiveBtn = null;
        this.wouldBuyAgainTitle = null;
        this.wouldBuyAgainTitlePost = null;
        this.animationView = animationView;
        this.celebrationBox = celebrationBox;
        this.closeIcon = closeIcon;
        this.expirationView = expirationView;
        // The card's root is stored twice, so root == loyaltyCardView for this group.
        this.loyaltyCardView = root;
        this.stampsBox = stampsBox;
        this.countryList = null;
        this.numberField = null;
        this.prefixField = null;
    }

    /**
     * Takes prefixField before numberField, the reverse of their field order. Both are EditText,
     * so swapped arguments compile without error.
     */
    public EditDataBinding(View root, View countryList, EditText prefixField, EditText numberField) {
        this.root = root;
        this.btnNegative = null;
        this.btnSubmit = null;
        this.cardName = null;
        this.cardView = null;
        this.contentLayout = null;
        this.ratingHelperText = null;
        this.starFive = null;
        this.starFour = null;
        this.starOne = null;
        this.starThree = null;
        this.starTwo = null;
        this.title = null;
        this.titlePost = null;
        this.wouldBuyAgainBtns = null;
        this.wouldBuyAgainIcon = null;
        this.wouldBuyAgainLayout = null;
        this.wouldBuyAgainNegativeBtn = null;
        this.wouldBuyAgainPositiveBtn = null;
        this.wouldBuyAgainTitle = null;
        this.wouldBuyAgainTitlePost = null;
        this.animationView = null;
        this.celebrationBox = null;
        this.closeIcon = null;
        this.expirationView = null;
        this.loyaltyCardView = null;
        this.stampsBox = null;
        this.countryList = countryList;
        this.numberField = numberField;
        this.prefixField = prefixField;
    }

    public View getRoot() {
        return root;
    }

    /** The normal loyalty card, added to parent as LoyaltyCardView does with its other variants. */
    public static EditDataBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflates without attaching, then always adds the view to parent, so parent must be
        // non-null. Because the add comes first, a failing lookup below throws after the view is
        // already in parent.
        View root = inflater.inflate(R.layout.loyalty_card_view, parent, false);
        parent.addView(root);
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. The
        // view with id tvExpiration becomes expirationView, and each find call's type is inferred
        // from the matching constructor parameter.
        return new EditDataBinding((ConstraintLayout) root, find(root, R.id.animationView), find(root, R.id.celebrationBox),
                find(root, R.id.closeIcon), find(root, R.id.tvExpiration), find(root, R.id.stampsBox));
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // Searches root's descendants for id, and returns null when none matches.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives a package-qualified name of the form package:id/entry, so the
            // message names the exact view that is missing.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
