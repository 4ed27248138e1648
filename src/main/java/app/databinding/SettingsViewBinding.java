/*
 * Inflates settings_view detached and binds the toolbar and its six rows eagerly in the private
 * constructor. inflate is therefore the only entry, and a layout missing any id fails on creation
 * with a NullPointerException carrying that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/** The settings screen (settings_view): a row per settings page, the server switch and log out. */
public final class SettingsViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final MenuItemView accountItem;
    public final MenuItemView notificationsItem;
    public final MenuItemView paymentItem;
    public final MenuItemView hiddenStoresItem;
    public final MenuItemView serverItem;
    public final MenuItemView logoutItem;

    private SettingsViewBinding(View root) {
        this.root = (LinearLayout) root;
        // The toolbar include is found by its id and bound by ToolbarBinding.bind; every row after
        // it is a MenuItemView.
        this.toolbar = ToolbarBinding.bind(find(root, R.id.toolbar));
        this.accountItem = find(root, R.id.accountItem);
        this.notificationsItem = find(root, R.id.notificationsItem);
        this.paymentItem = find(root, R.id.paymentItem);
        this.hiddenStoresItem = find(root, R.id.hiddenStoresItem);
        this.serverItem = find(root, R.id.serverItem);
        this.logoutItem = find(root, R.id.logoutItem);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static SettingsViewBinding inflate(LayoutInflater inflater) {
        // The root comes back unattached, with its XML layout parameters not applied, so the
        // caller must add getRoot() to its container.
        return new SettingsViewBinding(inflater.inflate(R.layout.settings_view, null, false));
    }

    // A missing view fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // T is inferred from the assigned field, so a view of the wrong class throws
        // ClassCastException at that assignment in the constructor.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
