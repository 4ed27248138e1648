/*
 * Holds the discover screen's views, all passed in already found. The constructor does no lookup,
 * cast or null check; it only stores each reference.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView;
import com.app.tgtg.customview.DiscoverLocationView;
import com.app.tgtg.customview.GenericErrorView;
import com.app.tgtg.customview.MessageBarView;
import com.app.tgtg.customview.SearchAndFilterView;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The views of the discover screen (discover_fragment), as DiscoverFragment looks them up: the
 * bucket list under the app bar, the loyalty banner, the panic and verify-email banners (each
 * bound as a LoyaltyStampViewBinding) and the search and filter bar.
 */
public final class BucketListBinding
{
  /**
   * rootView and coordinatorLayout are both CoordinatorLayouts taken as separate arguments.
   * getRoot returns only rootView.
   */
  public final CoordinatorLayout rootView;
  public final AppBarLayout appBar;
  public final RecyclerView bucketList;
  public final LoyaltyCardView loyaltyCard;
  public final CoordinatorLayout coordinatorLayout;
  public final MessageBarView messageBar;
  public final GenericErrorView errorView;
  public final ConstraintLayout floatingHeaderLayout;
  public final TGTGLoadingView bucketLoading;
  public final DiscoverLocationView locationView;
  public final FrameLayout loyaltyCardFrame;
  /**
   * panicBinding and verifyEmailBinding share a type, as do loyaltyCardFrame and
   * searchBottomFrame. Only argument order tells each pair apart, so swapping them compiles but
   * binds the wrong banner or frame.
   */
  public final LoyaltyStampViewBinding panicBinding;
  public final FrameLayout searchBottomFrame;
  public final SearchAndFilterView searchPlusFilter;
  public final LoyaltyStampViewBinding verifyEmailBinding;

  /**
   * Public and unchecked. A caller that finds the views itself must pass them in exactly this
   * order, and a null argument is stored as null.
   */
  public BucketListBinding(CoordinatorLayout rootView, AppBarLayout appBar, RecyclerView bucketList,
      LoyaltyCardView loyaltyCard, CoordinatorLayout coordinatorLayout, MessageBarView messageBar,
      GenericErrorView errorView, ConstraintLayout floatingHeaderLayout, TGTGLoadingView bucketLoading,
      DiscoverLocationView locationView, FrameLayout loyaltyCardFrame, LoyaltyStampViewBinding panicBinding,
      FrameLayout searchBottomFrame, SearchAndFilterView searchPlusFilter, LoyaltyStampViewBinding verifyEmailBinding)
  {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bucketList = bucketList;
    this.loyaltyCard = loyaltyCard;
    this.coordinatorLayout = coordinatorLayout;
    this.messageBar = messageBar;
    this.errorView = errorView;
    this.floatingHeaderLayout = floatingHeaderLayout;
    this.bucketLoading = bucketLoading;
    this.locationView = locationView;
    this.loyaltyCardFrame = loyaltyCardFrame;
    // Nested bindings are stored as given; their own views are reached through them.
    this.panicBinding = panicBinding;
    this.searchBottomFrame = searchBottomFrame;
    this.searchPlusFilter = searchPlusFilter;
    this.verifyEmailBinding = verifyEmailBinding;
  }

  /**
   * Returns rootView, not coordinatorLayout, even when the two are different objects.
   */
  public CoordinatorLayout getRoot()
  {
    return rootView;
  }
}
