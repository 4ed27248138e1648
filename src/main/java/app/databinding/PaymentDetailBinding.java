/*
 * Inflates payment_detail without a parent and binds its views at once. The private constructor
 * looks each id up under the root through RequiredViews.find and casts the result, so inflate is
 * the only way to get an instance. A layout missing any id fails on creation with a
 * NullPointerException naming that id. The toolbar is bound as its own ToolbarBinding from the
 * included view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        // The layout's root must be a FrameLayout; any other root type throws ClassCastException
        // before a single child is looked up.
        this.root = (FrameLayout) root;
        // The included toolbar is found by paymentDetailToolbar, not by a generic toolbar id, and
        // is then handed to ToolbarBinding.bind for its own children.
        this.toolbar = ToolbarBinding.bind(RequiredViews.find(root, R.id.paymentDetailToolbar));
        this.scrollView = (ScrollView) RequiredViews.find(root, R.id.scrollView);
        this.tvNoSavedCards = (TextView) RequiredViews.find(root, R.id.tvNoSavedCards);
        this.rvSavedCards = (RecyclerView) RequiredViews.find(root, R.id.rvSavedCards);
        this.expiredLayout = (LinearLayout) RequiredViews.find(root, R.id.expiredLayout);
        this.rvExpiredCards = (RecyclerView) RequiredViews.find(root, R.id.rvExpiredCards);
        this.clOtherMethods = (LinearLayout) RequiredViews.find(root, R.id.clOtherMethods);
        this.llAcceptedPaymentTypes = (LinearLayout) RequiredViews.find(root, R.id.llAcceptedPaymentTypes);
        this.rvActiveVouchers = (RecyclerView) RequiredViews.find(root, R.id.rvActiveVouchers);
        this.btnAddVoucher = (Button) RequiredViews.find(root, R.id.btnAddVoucher);
        this.loadingAnimation = (TGTGLoadingView) RequiredViews.find(root, R.id.loadingAnimation);
    }

    public FrameLayout getRoot() {
        return root;
    }

    /** The accepted payment types' row under the name GlobalLayoutListener 9 reads it by. */
    public LinearLayout getIconContainer() {
        return llAcceptedPaymentTypes;
    }

    public static PaymentDetailBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached and its XML
        // layout parameters are not applied; the caller has to place getRoot() in its own
        // container.
        return new PaymentDetailBinding(inflater.inflate(R.layout.payment_detail, null, false));
    }
}
