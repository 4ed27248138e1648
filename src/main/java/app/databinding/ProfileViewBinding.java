/*
 * Inflates profile_view detached and binds every row eagerly in the private constructor. inflate
 * is therefore the only entry, and a missing id fails at once with a NullPointerException that
 * carries its resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MenuItemView;

/**
 * The profile screen (profile_view): one row per profile field. The birth date row is read by its
 * callers under two names, birthdayItem and headerBox.
 */
public final class ProfileViewBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final MenuItemView nameItem;
    public final MenuItemView emailItem;
    public final MenuItemView phoneItem;
    public final MenuItemView countryItem;
    public final MenuItemView birthdayItem;
    public final MenuItemView genderItem;
    public final MenuItemView dietaryItem;
    public final MenuItemView homeAddressItem;
    public final MenuItemView workAddressItem;
    public final MenuItemView otherAddressItem;
    public final MenuItemView deleteAccountItem;
    public final MenuItemView headerBox;

    private ProfileViewBinding(View root) {
        this.root = (LinearLayout) root;
        // The toolbar include is looked up like the rows and handed to ToolbarBinding.bind for its
        // own children.
        this.toolbar = ToolbarBinding.bind(find(root, R.id.toolbar));
        this.nameItem = find(root, R.id.nameItem);
        this.emailItem = find(root, R.id.emailItem);
        this.phoneItem = find(root, R.id.phoneItem);
        this.countryItem = find(root, R.id.countryItem);
        this.birthdayItem = find(root, R.id.birthdayItem);
        this.genderItem = find(root, R.id.genderItem);
        this.dietaryItem = find(root, R.id.dietaryItem);
        this.homeAddressItem = find(root, R.id.homeAddressItem);
        this.workAddressItem = find(root, R.id.workAddressItem);
        this.otherAddressItem = find(root, R.id.otherAddressItem);
        this.deleteAccountItem = find(root, R.id.deleteAccountItem);
        // Must stay after the birthdayItem assignment; placed above it, headerBox would copy the
        // still-null field.
        this.headerBox = this.birthdayItem;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ProfileViewBinding inflate(LayoutInflater inflater) {
        // The root is returned unattached, without its XML layout parameters applied, so the
        // caller must add getRoot() to a container.
        return new ProfileViewBinding(inflater.inflate(R.layout.profile_view, null, false));
    }

    // A missing view fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        // T is inferred from the field being assigned, so a view of the wrong class throws
        // ClassCastException at that assignment in the constructor, not inside this method.
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
