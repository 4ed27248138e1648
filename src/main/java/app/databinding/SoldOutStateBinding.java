package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.FavoriteIconView;

/**
 * The views of item_view_sold_out, the item page's sold-out module: the card, its collapsible part
 * with the next-sale time and the button, and the favourite prompt with its heart.
 */
public final class SoldOutStateBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout cardContainer;
    public final ConstraintLayout collapsibleContainer;
    public final TextView tvNextSale;
    public final Button soldOutButton;
    public final ConstraintLayout clSoldOutFavView;
    public final FavoriteIconView ibSoldOutFavorite;

    public SoldOutStateBinding(View root) {
        this.root = (ConstraintLayout) root;
        this.cardContainer = find(root, R.id.cardContainer);
        this.collapsibleContainer = find(root, R.id.collapsibleContainer);
        this.tvNextSale = find(root, R.id.tvNextSale);
        this.soldOutButton = find(root, R.id.soldOutButton);
        this.clSoldOutFavView = find(root, R.id.clSoldOutFavView);
        this.ibSoldOutFavorite = find(root, R.id.ibSoldOutFavorite);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    // Looks a view up under root; a missing one fails with its resource name.
    private static <T extends View> T find(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
