package app.databinding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

/**
 * A view binding for two small layouts that share its four slots, told apart by kind: 7 is the
 * large menu item (card root, icon, value text), 0 the toolbar that screens include (its root
 * layout, back button, title text).
 */
public final class LargeMenuItemBinding {
    public final int kind;
    public final View root;
    // Slot 1: the card of a menu item, the root layout of a toolbar.
    public final View cardView;
    public final View toolbarLayout;
    // Slot 2: the icon of a menu item, the back button of a toolbar.
    public final View icon;
    public final View backButton;
    // Slot 3: the value text of a menu item, the title of a toolbar.
    public final View tvValue;
    public final View titleText;

    public LargeMenuItemBinding(Object root, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.root = (View) root;
        this.cardView = (View) first;
        this.toolbarLayout = (View) first;
        this.icon = (View) second;
        this.backButton = (View) second;
        this.tvValue = (View) third;
        this.titleText = (View) third;
    }

    public View getRoot() {
        return root;
    }

    /** Binds an included toolbar; a missing view fails with its resource name. */
    public static LargeMenuItemBinding bind(View view) {
        int id = R.id.ivToolbarBack;
        View backButton = ViewBindings.findChildViewById(view, id);
        if (backButton != null) {
            id = R.id.tvToolbarTitle;
            View titleText = ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                return new LargeMenuItemBinding(view, view, backButton, titleText, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
