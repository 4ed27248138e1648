package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.TGTGLoadingView;

/**
 * The views of payment_detail, the payment methods screen: its toolbar, the saved and the expired
 * cards, the accepted payment types, the active vouchers, the add-voucher button and the loading
 * view.
 */
public final class PaymentDetailBinding {
    public final FrameLayout root;
    public final ToolbarBinding toolbar;
    public final ScrollView scrollView;
    public final TextView tvNoSavedCards;
    public final RecyclerView rvSavedCards;
    public final LinearLayout expiredLayout;
    public final RecyclerView rvExpiredCards;
    public final LinearLayout clOtherMethods;
    public final LinearLayout llAcceptedPaymentTypes;
    public final RecyclerView rvActiveVouchers;
    public final Button btnAddVoucher;
    public final TGTGLoadingView loadingAnimation;

    private PaymentDetailBinding(View root) {
        this.root = (FrameLayout) root;
        this.toolbar = ToolbarBinding.bind(find(root, R.id.paymentDetailToolbar));
        this.scrollView = (ScrollView) find(root, R.id.scrollView);
        this.tvNoSavedCards = (TextView) find(root, R.id.tvNoSavedCards);
        this.rvSavedCards = (RecyclerView) find(root, R.id.rvSavedCards);
        this.expiredLayout = (LinearLayout) find(root, R.id.expiredLayout);
        this.rvExpiredCards = (RecyclerView) find(root, R.id.rvExpiredCards);
        this.clOtherMethods = (LinearLayout) find(root, R.id.clOtherMethods);
        this.llAcceptedPaymentTypes = (LinearLayout) find(root, R.id.llAcceptedPaymentTypes);
        this.rvActiveVouchers = (RecyclerView) find(root, R.id.rvActiveVouchers);
        this.btnAddVoucher = (Button) find(root, R.id.btnAddVoucher);
        this.loadingAnimation = (TGTGLoadingView) find(root, R.id.loadingAnimation);
    }

    private static View find(View root, int id) {
        View view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /** The accepted payment types' row under the name GlobalLayoutListener 9 reads it by. */
    public LinearLayout getIconContainer() {
        return llAcceptedPaymentTypes;
    }

    public static PaymentDetailBinding inflate(LayoutInflater inflater) {
        return new PaymentDetailBinding(inflater.inflate(R.layout.payment_detail, null, false));
    }
}
