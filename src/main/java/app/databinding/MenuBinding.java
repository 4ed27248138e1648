/*
 * Abstract base holding a menu screen's five menu entries, its push badge and its version text in
 * final fields, set once by the constructor and never changed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.MenuItemView;

public abstract class MenuBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final MenuItemView favoritesMenu;
    public final MenuItemView logoutMenu;
    public final com.google.firebase.messaging.v_2 pushBadge;
    public final MenuItemView ordersMenu;
    public final MenuItemView profileMenu;
    public final MenuItemView settingsMenu;
    public final TextView versionTv;

    /**
     * The five MenuItemView arguments are assigned by position: profile, then favorites, orders,
     * settings and logout, so swapping two at a call site swaps those entries with no error.
     */
    public MenuBinding(Object obj, View view, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, MenuItemView menuItemView4, MenuItemView menuItemView5, com.google.firebase.messaging.v_2 v_2Var, TextView textView) {
        super(obj, view, 0);
        this.profileMenu = menuItemView;
        this.favoritesMenu = menuItemView2;
        this.ordersMenu = menuItemView3;
        this.settingsMenu = menuItemView4;
        this.logoutMenu = menuItemView5;
        this.pushBadge = v_2Var;
        this.versionTv = textView;
    }
}
