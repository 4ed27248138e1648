package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an order card; keep the argument order, since the two buttons and four text views share
 * types and a swap compiles.
 */
public abstract class OrderCardBaseBinding extends ViewDataBinding {
    public static final int BINDING_ID = 0;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView iconView;
    public final View dividerView;
    public final TextView priceView;
    public final TextView detailView;

    public OrderCardBaseBinding(final Object o, final View view, final Button primaryButton, final Button secondaryButton, final TextView titleView, final TextView subtitleView, final ImageView iconView, final View dividerView, final TextView priceView, final TextView detailView) {
        super(o, view, 0);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.priceView = priceView;
        this.detailView = detailView;
    }
}
