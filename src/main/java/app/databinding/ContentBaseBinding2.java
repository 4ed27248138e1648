package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.h_2;

/**
 * Base for a three-panel layout with a footer; unlike the other bases here it passes 3 to h_2.
 */
public abstract class ContentBaseBinding2 extends h_2 {
    public static final int BINDING_ID = 0;
    public final LinearLayout footerLayout;
    public final BaseOrderDetailBinding leftPanel;
    public final r5.LargeMenuItemBinding footerBinding;
    public final CenterPanelBinding centerPanel;
    public final TabsViewPagerBindingBase rightPanel;

    public ContentBaseBinding2(final Object o, final View view, final BaseOrderDetailBinding leftPanel, final CenterPanelBinding centerPanel, final TabsViewPagerBindingBase rightPanel, final LinearLayout footerLayout, final r5.LargeMenuItemBinding footerBinding) {
        super(3, view, o);
        this.leftPanel = leftPanel;
        this.centerPanel = centerPanel;
        this.rightPanel = rightPanel;
        this.footerLayout = footerLayout;
        this.footerBinding = footerBinding;
    }
}
