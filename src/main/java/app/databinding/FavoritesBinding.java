/*
 * Binds the favorites layout into typed fields for the title, the refresh list and a nested
 * EmptyState holder. inflate creates the tree without attaching it, adds it to the parent if
 * asked, and then runs the private constructor. The constructor looks each view up through
 * RequiredViews.find and casts it. EmptyState is built last from the same root, so its views are
 * searched across the whole favorites tree rather than in a separate inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

/**
 * The views of favorites, the favourites tab: its title, the pull-to-refresh list and the empty
 * state (heart animation and a button to discover stores) as its own group.
 */
public final class FavoritesBinding {
    public final FrameLayout root;
    public final TextView tvTitle;
    public final SwipeRefreshLayout refreshLayout;
    public final RecyclerView favoritesRv;
    public final EmptyState emptyState;

    /** The empty state's views. */
    public static final class EmptyState {
        public final LinearLayout emptyFavoriteContent;
        public final LottieAnimationView heartAnimation;
        public final Button discoverButton;

        EmptyState(View root) {
            // Each lookup returns a plain View that is cast here, so a view whose class does not
            // match its field fails with a ClassCastException.
            emptyFavoriteContent = (LinearLayout) RequiredViews.find(root, R.id.emptyFavoriteContent);
            heartAnimation = (LottieAnimationView) RequiredViews.find(root, R.id.favoritesHeartAnimation);
            discoverButton = (Button) RequiredViews.find(root, R.id.favoritesDiscoverButton);
        }
    }

    private FavoritesBinding(View root) {
        this.root = (FrameLayout) root;
        this.tvTitle = (TextView) RequiredViews.find(root, R.id.tvFavoritesTitle);
        this.refreshLayout = (SwipeRefreshLayout) RequiredViews.find(root, R.id.favoritesRefreshLayout);
        this.favoritesRv = (RecyclerView) RequiredViews.find(root, R.id.favoritesRv);
        // Built from the same root after the top-level fields, so the empty state's views are only
        // looked up once the title, refresh layout and list have been resolved.
        this.emptyState = new EmptyState(root);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater and adding the view afterwards lets parent supply the
        // root's layout params while attachment still follows attachToParent. When attachToParent
        // is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FavoritesBinding(root);
    }
}
