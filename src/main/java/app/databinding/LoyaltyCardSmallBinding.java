/*
 * Inflates the small loyalty card layout into a given parent and checks that sixteen child views
 * exist, in a fixed order. It returns a binding that keeps only the stamps grid and the expiration
 * text. A failed check throws with the resource name of the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import androidx.viewbinding.ViewBindings;

public final class LoyaltyCardSmallBinding
{
    /**
     * Set from the tvExpiration view found during inflate.
     */
    public final TextView expirationView;
    public final GridLayout stampsBox;
    
    public LoyaltyCardSmallBinding(final GridLayout stampsBox, final TextView expirationView) {
        this.stampsBox = stampsBox;
        this.expirationView = expirationView;
    }
    
    /**
     * viewGroup must be non-null: it supplies layout params to the inflater and the inflated view
     * is added to it.
     */
    public static LoyaltyCardSmallBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // With attachToRoot false, inflate returns the layout's own root, which the lookups
        // search; it is then added to viewGroup by hand.
        final View inflate = layoutInflater.inflate(R.layout.loyalty_card_view_small, viewGroup, false);
        viewGroup.addView(inflate);
        // Holds the id of the view checked last, reported when it is missing
        int id = R.id.headerBox;
        // Each level updates id before its lookup and descends only when the view is found, so
        // falling out at any level leaves id naming the missing view; e.g. with psFour absent, id
        // stays R.id.psFour.
        if (ViewBindings.findChildViewById(inflate, id) != null) {
            id = R.id.ivInfo;
            if (ViewBindings.findChildViewById(inflate, id) != null) {
                final ConstraintLayout constraintLayout = (ConstraintLayout)inflate;
                id = R.id.psEight;
                if (ViewBindings.findChildViewById(inflate, id) != null) {
                    id = R.id.psFive;
                    if (ViewBindings.findChildViewById(inflate, id) != null) {
                        id = R.id.psFour;
                        if (ViewBindings.findChildViewById(inflate, id) != null) {
                            id = R.id.psNine;
                            if (ViewBindings.findChildViewById(inflate, id) != null) {
                                id = R.id.psOne;
                                if (ViewBindings.findChildViewById(inflate, id) != null) {
                                    id = R.id.psSeven;
                                    if (ViewBindings.findChildViewById(inflate, id) != null) {
                                        id = R.id.psSix;
                                        if (ViewBindings.findChildViewById(inflate, id) != null) {
                                            id = R.id.psTen;
                                            if (ViewBindings.findChildViewById(inflate, id) != null) {
                                                id = R.id.psThree;
                                                if (ViewBindings.findChildViewById(inflate, id) != null) {
                                                    id = R.id.psTwo;
                                                    if (ViewBindings.findChildViewById(inflate, id) != null) {
                                                        id = R.id.stampsBox;
                                                        // stampsBox and tvExpiration are the only lookups
                                                        // whose results are kept; the rest only have to
                                                        // exist.
                                                        final GridLayout gridLayout = (GridLayout)ViewBindings.findChildViewById(inflate, id);
                                                        if (gridLayout != null) {
                                                            id = R.id.tvDescription;
                                                            if (ViewBindings.findChildViewById(inflate, id) != null) {
                                                                id = R.id.tvExpiration;
                                                                final TextView textView = (TextView)ViewBindings.findChildViewById(inflate, id);
                                                                if (textView != null) {
                                                                    id = R.id.tvTitle;
                                                                    if (ViewBindings.findChildViewById(inflate, id) != null) {
                                                                        // Reached only when all sixteen lookups succeed.
                                                                        return new LoyaltyCardSmallBinding(gridLayout, textView);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name, ending in "id/psFour" for the
        // case above; the inflated view stays added to viewGroup when this throws.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
