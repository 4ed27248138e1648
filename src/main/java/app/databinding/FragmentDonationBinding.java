/*
 * Abstract binding for the donation screen that exposes its button, its root ConstraintLayout and
 * its title text, with no observed fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class FragmentDonationBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Set to 0 in the static block below and not read anywhere in this class.
     */
    public static final int DEFAULT_VALUE;

    public final Button donationButton;

    public final ConstraintLayout rootLayout;

    public final TextView donationTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentDonationBinding(Object _bindingComponent, View _root,
        Button donationButton,
        ConstraintLayout rootLayout,
        TextView donationTitle
        ) {
        super(_bindingComponent, _root, 0);
        this.donationButton = donationButton;
        this.rootLayout = rootLayout;
        this.donationTitle = donationTitle;
    }
}
