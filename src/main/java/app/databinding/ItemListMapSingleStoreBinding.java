package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of item_list_map_single_store as its callers look them up, kind 5: the store's logo
 * and name, the item's name, info and stock badge, the single item's clickable view and the item
 * counter, with the root layout held twice (root and rootLayout).
 */
public final class ItemListMapSingleStoreBinding {
    public final int kind;
    public final ConstraintLayout root;
    public final TextView itemInfo;
    public final TextView itemName;
    public final ImageView logo;
    public final ConstraintLayout rootLayout;
    public final View singleItemView;
    public final TextView stockIcon;
    public final TextView storeName;
    public final TextView tvSingleItemCounter;

    public ItemListMapSingleStoreBinding(ConstraintLayout root, TextView itemInfo, TextView itemName, ImageView logo,
            ConstraintLayout rootLayout, View singleItemView, TextView stockIcon, TextView storeName,
            TextView tvSingleItemCounter, int kind) {
        this.kind = kind;
        this.root = root;
        this.itemInfo = itemInfo;
        this.itemName = itemName;
        this.logo = logo;
        this.rootLayout = rootLayout;
        this.singleItemView = singleItemView;
        this.stockIcon = stockIcon;
        this.storeName = storeName;
        this.tvSingleItemCounter = tvSingleItemCounter;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
