package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * The views of checkout_order_overview that CheckoutOverviewFragment fills: the parcel, quantity
 * and price, the delivery address and contact rows with their edit buttons, the payment methods and
 * the buy buttons.
 */
public final class CheckoutOverviewBinding {
    public final View root;
    public final View adressEditBtn;
    public final Button btnBuy;
    public final Button btnPaymentOther;
    public final TextView city;
    public final TextView deliveryDetails;
    public final View descriptionInfo;
    public final TextView emailInfo;
    public final View ibBack;
    public final View infoEditBtn;
    public final LinearLayout llPaymentMethods;
    public final TextView nameTv;
    public final TextView parcelTitle;
    public final ImageView phoneIcon;
    public final TextView phoneInfo;
    public final TextView priceLabel;
    public final TextView quantityInfo;
    public final TextView streetName;
    public final TextView streetNameTwo;
    public final TextView timeField;
    // The Google Pay button, shown instead of the buy button when Google Pay is ready.
    public final RootViewBinding btnGooglePayBlack;

    private CheckoutOverviewBinding(View root) {
        this.root = root;
        this.adressEditBtn = find(root, R.id.adressEditBtn);
        this.btnBuy = find(root, R.id.btnBuy);
        this.btnPaymentOther = find(root, R.id.btnPaymentOther);
        this.city = find(root, R.id.city);
        this.deliveryDetails = find(root, R.id.deliveryDetails);
        this.descriptionInfo = find(root, R.id.descriptionInfo);
        this.emailInfo = find(root, R.id.emailInfo);
        this.ibBack = find(root, R.id.ibBack);
        this.infoEditBtn = find(root, R.id.infoEditBtn);
        this.llPaymentMethods = find(root, R.id.llPaymentMethods);
        this.nameTv = find(root, R.id.nameTv);
        this.parcelTitle = find(root, R.id.parcelTitle);
        this.phoneIcon = find(root, R.id.phoneIcon);
        this.phoneInfo = find(root, R.id.phoneInfo);
        this.priceLabel = find(root, R.id.priceLabel);
        this.quantityInfo = find(root, R.id.quantityInfo);
        this.streetName = find(root, R.id.streetName);
        this.streetNameTwo = find(root, R.id.streetNameTwo);
        this.timeField = find(root, R.id.timeField);
        this.btnGooglePayBlack = new RootViewBinding(19, find(root, R.id.btnGooglePayBlack));
    }

    public static CheckoutOverviewBinding bind(View root) {
        return new CheckoutOverviewBinding(root);
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
