/*
 * Binds the me_page layout. inflate builds the layout and optionally attaches it, and the private
 * constructor resolves thirteen child views through find. find throws on the first view that is
 * missing, so a returned binding never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.activities.tabmepage.userreferral.UserReferralCardView;
import com.app.tgtg.customview.LargeMenuItemView;
import com.app.tgtg.customview.MenuItemView;

/**
 * The views of me_page, the Me tab: the impact figures (money, bags and CO2e saved), the loyalty
 * and referral cards, and the menu rows, in a scrolling content column.
 */
public final class MePageBinding {
    public final NestedScrollView root;
    public final LinearLayout cvImpactView;
    public final LoyaltyCardView cvLoyaltyCard;
    public final UserReferralCardView cvUserReferral;
    public final MenuItemView helpDesk;
    public final LargeMenuItemView miBagsSaved;
    public final MenuItemView miBlog;
    public final LargeMenuItemView miCo2eSaved;
    public final MenuItemView miLegal;
    public final MenuItemView miSettings;
    public final MenuItemView miStoreLogin;
    public final MenuItemView miSwitchMode;
    public final LargeMenuItemView miTelvaRex;
    public final LinearLayout scrollContent;

    private MePageBinding(View root) {
        // The cast runs first, so a layout whose root is not a NestedScrollView fails with
        // ClassCastException before any lookup.
        this.root = (NestedScrollView) root;
        // find's type parameter is taken from each field. An id bound to a view of another class,
        // such as a MenuItemView where a LargeMenuItemView is expected, fails with
        // ClassCastException at that assignment.
        this.cvImpactView = find(root, R.id.cvImpactView);
        this.cvLoyaltyCard = find(root, R.id.cvLoyaltyCard);
        this.cvUserReferral = find(root, R.id.cvUserReferral);
        this.helpDesk = find(root, R.id.helpDesk);
        this.miBagsSaved = find(root, R.id.miBagsSaved);
        this.miBlog = find(root, R.id.miBlog);
        this.miCo2eSaved = find(root, R.id.miCo2eSaved);
        this.miLegal = find(root, R.id.miLegal);
        this.miSettings = find(root, R.id.miSettings);
        this.miStoreLogin = find(root, R.id.miStoreLogin);
        this.miSwitchMode = find(root, R.id.miSwitchMode);
        this.miTelvaRex = find(root, R.id.miTelvaRex);
        this.scrollContent = find(root, R.id.scrollContent);
    }

    public NestedScrollView getRoot() {
        return root;
    }

    public static MePageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's own root while still
        // applying a non-null parent's layout params. attachToParent true with a null parent
        // throws NullPointerException on addView.
        View root = inflater.inflate(R.layout.me_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new MePageBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // The message names the id's resource entry, so a layout edit that drops a view shows
            // which one is gone.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
