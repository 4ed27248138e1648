package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.R;
import com.google.android.gms.internal.measurement.k3_2;

/**
 * Keeps only the stamps grid and expiration text of the small loyalty card; the other ids are only
 * checked for presence.
 */
public final class LoyaltyCardSmallBinding
{
    public final TextView expirationView;
    public final GridLayout stampsBox;
    
    public LoyaltyCardSmallBinding(final GridLayout stampsBox, final TextView expirationView) {
        this.stampsBox = stampsBox;
        this.expirationView = expirationView;
    }
    
    /**
     * viewGroup must not be null, since the inflated view is added to it directly.
     */
    public static LoyaltyCardSmallBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.loyalty_card_view_small, viewGroup, false);
        // Added before the checks, so on a missing id the view stays attached when the exception
        // is thrown.
        viewGroup.addView(inflate);
        // Holds the id of the view checked last, reported when it is missing
        int id = R.id.headerBox;
        // Ids are checked one by one; the first null result skips to the throw below.
        if (k3_2.A(inflate, id) != null) {
            id = R.id.ivInfo;
            if (k3_2.A(inflate, id) != null) {
                // The root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                final ConstraintLayout constraintLayout = (ConstraintLayout)inflate;
                id = R.id.psEight;
                if (k3_2.A(inflate, id) != null) {
                    id = R.id.psFive;
                    if (k3_2.A(inflate, id) != null) {
                        id = R.id.psFour;
                        if (k3_2.A(inflate, id) != null) {
                            id = R.id.psNine;
                            if (k3_2.A(inflate, id) != null) {
                                id = R.id.psOne;
                                if (k3_2.A(inflate, id) != null) {
                                    id = R.id.psSeven;
                                    if (k3_2.A(inflate, id) != null) {
                                        id = R.id.psSix;
                                        if (k3_2.A(inflate, id) != null) {
                                            id = R.id.psTen;
                                            if (k3_2.A(inflate, id) != null) {
                                                id = R.id.psThree;
                                                if (k3_2.A(inflate, id) != null) {
                                                    id = R.id.psTwo;
                                                    if (k3_2.A(inflate, id) != null) {
                                                        id = R.id.stampsBox;
                                                        final GridLayout gridLayout = (GridLayout)k3_2.A(inflate, id);
                                                        if (gridLayout != null) {
                                                            id = R.id.tvDescription;
                                                            if (k3_2.A(inflate, id) != null) {
                                                                id = R.id.tvExpiration;
                                                                final TextView textView = (TextView)k3_2.A(inflate, id);
                                                                if (textView != null) {
                                                                    id = R.id.tvTitle;
                                                                    if (k3_2.A(inflate, id) != null) {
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
        // Example: with psFive absent, the message ends with the full resource name of psFive.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
