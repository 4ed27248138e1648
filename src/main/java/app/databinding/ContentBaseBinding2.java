package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a three-panel layout with a footer; unlike the other bases here it passes 3 to ViewDataBinding.
 */
public abstract class ContentBaseBinding2 extends ViewDataBinding {
    public static final int BINDING_ID = 0;
    // The content column: the timer's footer is shown in it, and screens pad it as contentLayout.
    public final LinearLayout footerLayout;
    public final LinearLayout contentLayout;
    public final BaseOrderDetailBinding leftPanel;
    public final LargeMenuItemBinding footerBinding;
    public final CenterPanelBinding centerPanel;
    // The status panel as the order status click handler reads it (the included mnu_order_details_status).
    public final CenterPanelBinding inclOrderStatus;
    public final TabsViewPagerBindingBase rightPanel;

    public ContentBaseBinding2(final Object o, final View view, final BaseOrderDetailBinding leftPanel, final CenterPanelBinding centerPanel, final TabsViewPagerBindingBase rightPanel, final LinearLayout footerLayout, final LargeMenuItemBinding footerBinding) {
        super(o, view, 3);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.inclOrderStatus = centerPanel;
        this.rightPanel = rightPanel;
        this.footerLayout = footerLayout;
        this.contentLayout = footerLayout;
        this.footerBinding = footerBinding;
    }
}
