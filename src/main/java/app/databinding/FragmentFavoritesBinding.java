/*
 * Abstract binding for the favorites screen: a referral card, an included empty-state binding, an
 * error view, a list inside a swipe-refresh layout, a frame, a title and a LinearLayout container.
 * emptyState is a nested binding rather than a view. Because of that, the Impl registers it as a
 * contained binding and forwards invalidation, pending checks and execution to it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.activities.main.fragments.favorites.UserReferralCardView;
import com.app.tgtg.customview.GenericErrorView;

public abstract class FragmentFavoritesBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;

    public final UserReferralCardView userReferralCard;

    /**
     * Held as a binding object, not a view, so callers reach the empty-state views through its own
     * fields.
     */
    public final EmptyCardBinding emptyState;

    public final GenericErrorView errorView;

    public final LinearLayout listContainer;

    public final RecyclerView favoritesList;

    /**
     * The list at favoritesList sits inside this swipe-refresh layout.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final FrameLayout contentFrame;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public FragmentFavoritesBinding(Object _bindingComponent, View _root,
        UserReferralCardView userReferralCard,
        EmptyCardBinding emptyState,
        GenericErrorView errorView,
        LinearLayout listContainer,
        RecyclerView favoritesList,
        SwipeRefreshLayout refreshLayout,
        FrameLayout contentFrame,
        TextView titleView
        ) {
        // Passes 1 where the bindings here without an include pass 0. The Impl's onFieldChange accepts only
        // localFieldId 0.
        super(_bindingComponent, _root, 1);
        this.userReferralCard = userReferralCard;
        this.emptyState = emptyState;
        this.errorView = errorView;
        this.listContainer = listContainer;
        this.favoritesList = favoritesList;
        this.refreshLayout = refreshLayout;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
    }
}
