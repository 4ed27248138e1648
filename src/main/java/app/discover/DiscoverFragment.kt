/*
 * Runs the Discover screen: a scrolling list of buckets under a floating header that holds a
 * search and filter bar, a location view and optional banners, with a search frame that slides up
 * over the list. onCreateView looks up every view and stores them in the shared binding.
 * onViewCreated then loads filters, subscribes to the view-model states, builds the bucket
 * adapter, wires the listeners and may show one referral dialog. onResume and onPause refresh
 * favorites and the panic banner, and save the list's scroll state. All work that touches views
 * goes through binding, which is non-null only between onCreateView and onDestroyView.
 * searchActive together with the current filter decides whether the child fragment tagged
 * FRAGMENT_SEARCH gets reset.
 */
package app.discover

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.v_2
import app.databinding.SlotLayoutBinding as j4_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.t_2

import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.customview.DiscoverLocationView
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.AppBarLayout

import app.activity.DeltaPoint

import app.order2.AppSettings2
import app.order2.UserSession

import app.lifecycle.ViewModelDelegates
import app.checkout.ViewModelStoreProvider
import app.checkout.ViewModelExtrasSupplier
import app.checkout.DefaultFactoryProvider
import app.checkout.FragmentViewModelFactory
import app.checkout.GlobalLayoutListener as StampGfx
import app.discover.view.BucketAdapter
import app.discover2.DiscoverStoreAdapter
import app.browse.list.FragmentViewModelProvider

import app.actions.ListMarginsAction
import app.actions.PreferencesStoreFactory
import app.compose.input.CallbackLambda
import app.databinding.BucketListBinding
import app.databinding.LoyaltyStampViewBinding
import app.databinding.ActivityBinding
import app.discover3.AnimationUpdateDispatcher
import animations.DialogActionClickListener
import animations.ViewActionConsumer
import app.analytics3.AnalyticsKey
import app.discover.DiscoverAction
import app.discover.DiscoverAction as FragmentBrowseMap
import app.discover.DiscoverCallback as ItemDetailsLambda
import app.discover.SearchBarRunnable as DiscoverRunnable
import app.analytics3.TrackingEvent
import app.filter.ui.FiltersBottomSheetFragment
import app.filter.ui.ObserverWrapper
import app.ui.ViewUtils
import drawables.DrawableUtils
import animation.DisplayHelper
import animation.Destination
import animation.AnimatorCallbacks
import event.Event
import app.di.ResultDispatcher
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import app.observers.ConsumerObserver
import app.layout.getBooleanPreference
import app.recycler.ChildAttachListener
import app.sortby.SortByBottomSheetFragment
import app.browse.model.SearchFilter

import androidx.fragment.app.activityViewModels
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import kotlin.Pair
import kotlin.Unit

class DiscoverFragment : BaseScreenFragment() {

    var storeAdapter: DiscoverStoreAdapter? = null
    /**
     * Assigned only in onViewCreated, so handleRefreshResult or anything else that reads it before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var discoverAdapter: BucketAdapter
    /**
     * Start value of the offset animation in animateHeaderOut, which runs from headerOffset down
     * to headerOffset minus the banner height; with 200 and a 120 px banner it animates 200 to 80.
     */
    var headerOffset = 0

    // The list's bottom padding: above the bottom bar and the bottom inset (ListMarginsAction)
    var listBottomPadding = 0

    var scrollPosition = 0

    /**
     * Set in onViewCreated by casting the host activity, so a host that does not implement
     * FavoritesForSaleListener makes that cast throw; it is passed to every loadDiscover and
     * refreshFavorites call.
     */
    var favoritesListener: FavoritesForSaleListener? = null

    /**
     * Written in onPause from whichever layout manager the list has at that moment; it stays null
     * if the list has no layout manager.
     */
    var recyclerViewState: Parcelable? = null
    /**
     * Name/value pairs searched by findFilterValue; handleRefreshResult empties it together with
     * the adapter rows.
     */
    val filterPairs = java.util.ArrayList<Pair<String, Int>>()

    /**
     * Set by setSearchActive and cleared by hideSearch; refreshSearchFragment resets the child
     * search fragment only while this is true or a filter is active.
     */
    var searchActive = false

    /** The bucket list's scroll state, kept on scroll and given back when a load ends. */
    var listState: android.os.Parcelable? = null

    /** The search list's item adapter, handed over by the bucket rows (DiscoverCallback 14). */
    var searchDiscoverAdapter: app.discover2.DiscoverStoreAdapter? = null
    /**
     * Only its row is read here, as extra travel for the loyalty banner in animateLoyaltyBanner;
     * while it is null that extra is 0.
     */
    var headerMetrics: DeltaPoint? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in this class throws
     * NullPointerException if it runs outside that window, for example from a late callback.
     */
    var binding: BucketListBinding? = null
    /**
     * Read in onResume and onViewCreated, so it must be assigned before the view is created or
     * those reads throw.
     */
    lateinit var userDataManager: UserSession

    /**
     * The single live subscription to the activity's margin events; adjustListMargins replaces it
     * and onDestroyView disposes it.
     */
    private var marginsObserver: ConsumerObserver<DeltaPoint>? = null

    private val ownerProvider = FragmentViewModelProvider(this, 6)
    /**
     * Built with LazyThreadSafetyMode.NONE, so it must be first read on one thread; the three
     * discoverViewModel providers share this one lazy and so resolve the same owner.
     */
    private val ownerLazy = lazy(LazyThreadSafetyMode.NONE, PreferencesStoreFactory(17, ownerProvider))

    /**
     * Created on first access through the owner lazy above, not when the fragment is constructed.
     */
    val discoverViewModel: DiscoverViewModel by ViewModelDelegates.createViewModelLazy(
        this,
        DiscoverViewModel::class,
        ViewModelStoreProvider(ownerLazy, 3),
        ViewModelExtrasSupplier(ownerLazy, 3),
        DefaultFactoryProvider(this, ownerLazy, 3)
    )

    /** The search list's model, shared with the search fragment (onRetry, clearing the search). */
    val searchViewModel: BrowseViewModel by activityViewModels()

    val filtersViewModel: FiltersViewModel by ViewModelDelegates.createViewModelLazy(
        this,
        FiltersViewModel::class,
        FragmentViewModelProvider(this, 4),
        FragmentViewModelFactory(this, 15),
        FragmentViewModelProvider(this, 5)
    )

    /**
     * Acts only when the intent carries a true "refresh" extra; a missing extra counts as false
     * and changes nothing. It shows the loader and empties filterPairs and the adapter rows, but
     * starts no load itself.
     */
    fun handleRefreshResult(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            val j = binding!!
            j.bucketLoading.visibility = View.VISIBLE
            filterPairs.clear()
            val j1 = discoverAdapter
            j1.rows.clear()
            j1.notifyDataSetChanged()
        }
    }

    /** Loads the Discover buckets again from the server, for the location selected now. */
    fun refresh() {
        discoverViewModel.loadDiscover(true, favoritesListener)
    }

    /** The sort sheet of the search list; a chosen sort reloads the list. */
    fun openSortOptions() {
        val sortBySheet = SortByBottomSheetFragment()
        // Set before show so that picking a sort reruns refreshSearchFragment, which resets the
        // search list when search or filters are active.
        sortBySheet.onSortSelected = { refreshSearchFragment() }
        sortBySheet.show(parentFragmentManager, "SortByBottomSheetFragment")
    }

    /** Drops the filters of the search list (a fresh filter is saved) and reloads the list. */
    fun clearFilters() {
        // The new filter is stored before the button is updated and the list is reset, so
        // refreshSearchFragment sees no active filters and only a search that is still active
        // leads to a reset.
        filtersViewModel.filterHolder.setCurrent(SearchFilter(false))
        binding!!.searchPlusFilter.setFilterActive(false)
        refreshSearchFragment()
    }

    /**
     * Refreshes the location view and installs a new change-location callback on every call. It
     * then resets the child search fragment only when search is active or a filter is set; if no
     * fragment with that tag exists, or it is not a SearchFragment, nothing more happens.
     */
    fun refreshSearchFragment() {
        val j = binding!!
        (j.locationView).updateLocation()
        val j1 = binding!!
        j1.locationView.setOnChangeLocation(FragmentBrowseMap(this, 5))
        if (searchActive || hasActiveFilters()) {
            var v: SearchFragment? = null
            val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            if (fragment is SearchFragment) {
                v = fragment
            }
            v?.resetSearch()
        }
    }

    /**
     * The "source" argument tells the sheet which screen opened it; it is shown on the parent
     * fragment manager, so it outlives this fragment's child fragments.
     */
    fun showFiltersBottomSheet() {
        val g = FiltersBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("source", "Screen_Discover")
        g.setArguments(bundle)
        g.show(parentFragmentManager, "FiltersBottomSheetFragment")
    }

    /**
     * Inflates without attaching to the container and checks each required view, throwing
     * NullPointerException with the resource name of the first one missing. The root must be a
     * CoordinatorLayout or the cast throws. The panic and verify-email banners are looked up
     * inside their own included roots and wrapped in LoyaltyStampViewBinding, and the root is
     * passed to BucketListBinding twice.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val view = inflater.inflate(R.layout.discover_fragment, group, false)
        val appBar = ViewBindings.findChildViewById(view, R.id.app_bar) as AppBarLayout?
            ?: throw missingViewError(view, R.id.app_bar)
        val bucketList = ViewBindings.findChildViewById(view, R.id.bucketListRecyclerView) as RecyclerView?
            ?: throw missingViewError(view, R.id.bucketListRecyclerView)
        val loyaltyCardViewBanner = ViewBindings.findChildViewById(view, R.id.cvLoyaltyBanner) as LoyaltyCardView?
            ?: throw missingViewError(view, R.id.cvLoyaltyBanner)
        val root = view as CoordinatorLayout
        val discoverMessageBar = ViewBindings.findChildViewById(view, R.id.discoverMessageBar) as MessageBarView?
            ?: throw missingViewError(view, R.id.discoverMessageBar)
        val errorView = ViewBindings.findChildViewById(view, R.id.errorView) as GenericErrorView?
            ?: throw missingViewError(view, R.id.errorView)
        val floatingHeaderLayout = ViewBindings.findChildViewById(view, R.id.floatingHeaderLayout) as ConstraintLayout?
            ?: throw missingViewError(view, R.id.floatingHeaderLayout)
        val loadingProgressBar = ViewBindings.findChildViewById(view, R.id.loadingProgressBar) as TGTGLoadingView?
            ?: throw missingViewError(view, R.id.loadingProgressBar)
        val locationView = ViewBindings.findChildViewById(view, R.id.locationView) as DiscoverLocationView?
            ?: throw missingViewError(view, R.id.locationView)
        val loyaltyCardViewBanner2 = ViewBindings.findChildViewById(view, R.id.loyaltyCardViewBanner) as FrameLayout?
            ?: throw missingViewError(view, R.id.loyaltyCardViewBanner)
        val panicMessageView = ViewBindings.findChildViewById<View>(view, R.id.panicMessageView)
            ?: throw missingViewError(view, R.id.panicMessageView)
        val panicView = panicMessageView as ConstraintLayout
        val panicClose = ViewBindings.findChildViewById(panicMessageView, R.id.panicClose) as ImageView?
            ?: throw missingViewError(panicMessageView, R.id.panicClose)
        val panicIcon = ViewBindings.findChildViewById(panicMessageView, R.id.panicIcon) as ImageView?
            ?: throw missingViewError(panicMessageView, R.id.panicIcon)
        val panicMessage = ViewBindings.findChildViewById(panicMessageView, R.id.panicMessage) as TextView?
            ?: throw missingViewError(panicMessageView, R.id.panicMessage)
        // Panic banner: its root goes in first here, while the verify-email binding below gets its
        // root last; keep each argument order as it is, because later code reads named fields of
        // both bindings.
        val panicBinding = LoyaltyStampViewBinding(panicView, panicClose, panicIcon, panicMessage)
        val searchBottomView = ViewBindings.findChildViewById(view, R.id.searchBottomView) as FrameLayout?
            ?: throw missingViewError(view, R.id.searchBottomView)
        val searchPlusFilterView = ViewBindings.findChildViewById(view, R.id.searchPlusFilterView) as SearchAndFilterView?
            ?: throw missingViewError(view, R.id.searchPlusFilterView)
        val verifyEmailView = ViewBindings.findChildViewById<View>(view, R.id.verifyEmailView)
            ?: throw missingViewError(view, R.id.verifyEmailView)
        val attentionIcon = ViewBindings.findChildViewById(verifyEmailView, R.id.attentionIcon) as ImageView?
            ?: throw missingViewError(verifyEmailView, R.id.attentionIcon)
        val continueIcon = ViewBindings.findChildViewById(verifyEmailView, R.id.continueIcon) as ImageView?
            ?: throw missingViewError(verifyEmailView, R.id.continueIcon)
        val title = ViewBindings.findChildViewById(verifyEmailView, R.id.title) as TextView?
            ?: throw missingViewError(verifyEmailView, R.id.title)
        val verifyView = verifyEmailView as ConstraintLayout
        val verifyEmailBinding = LoyaltyStampViewBinding(attentionIcon, continueIcon, title, verifyView)
        binding = BucketListBinding(
            root, appBar, bucketList, loyaltyCardViewBanner,
            root, discoverMessageBar, errorView, floatingHeaderLayout, loadingProgressBar,
            locationView, loyaltyCardViewBanner2, panicBinding, searchBottomView, searchPlusFilterView,
            verifyEmailBinding
        )
        return root
    }

    /**
     * Only builds the exception; the callers throw it, so each lookup fails at the first missing
     * view.
     */
    private fun missingViewError(parent: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
    }

    /**
     * After super, the binding is dropped and the margin subscription disposed, so no margin event
     * reaches a destroyed view; marginsObserver is nulled so the next adjustListMargins does not
     * dispose it twice.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        marginsObserver?.dispose()
        marginsObserver = null
    }

    /**
     * Saves the scroll state while the binding still exists; onDestroyView always runs after
     * onPause.
     */
    override fun onPause() {
        super.onPause()
        val j = binding!!
        recyclerViewState = j.bucketList.layoutManager?.onSaveInstanceState()
    }

    /**
     * Refreshes favorites on every resume, passing MainActivity.needsRefresh, which onViewCreated
     * has just set to false on the first display. When panic mode is on, the panic message must be
     * non-null or the !! throws; the banner then gets its text, a layout listener, a root click
     * listener and a close action. The loyalty card stamps are reloaded only while the card is
     * visible.
     */
    override fun onResume() {
        super.onResume()
        discoverViewModel.refreshFavorites(MainActivity.needsRefresh, favoritesListener)
        val s = userDataManager
        if (s.getPanic()) {
            val s1 = userDataManager
            val panicMessage = s1.getUserSettings().panicMessage!!
            val j = binding!!
            val panicBinding = j.panicBinding
            val rootLayout = panicBinding.rootLayout
            val gfx = StampGfx(rootLayout, this, panicBinding, 4)
            val viewTreeObserver = rootLayout.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(gfx)
            panicBinding.stampNumber.setText(panicMessage)
            val panicView = panicBinding.rootLayout
            ViewUtils.setVisible(panicView, true)
            val onClickListener = ActionConsumer(0)
            panicView.setOnClickListener(onClickListener)
            val circle = panicBinding.stampCircle
            ViewUtils.setOnClick(circle, CallbackLambda(panicBinding, 25, this))
        }
        val j = binding!!
        val loyaltyCardView = j.loyaltyCard
        val isVisible = loyaltyCardView.visibility == View.VISIBLE
        if (isVisible) {
            loyaltyCardView.setStamps(discoverViewModel.userRepository.getLoyaltyProgram())
        }
    }

    /**
     * Filters come first: a restored holder keeps its filter and only has the flag cleared, while
     * otherwise either remote filters or saved filters load, depending on the experiment. The
     * activity must implement FavoritesForSaleListener. All observers use viewLifecycleOwner, so
     * they detach with the view. The adapter is fully wired before setAdapter, and
     * adjustListMargins and refreshSearchFragment run after it.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        if (filtersViewModel.filterHolder.restored) {
            filtersViewModel.filterHolder.restored = false
        } else {
            val isSearchEnabled = discoverViewModel.experimentManager.isBrowseFilterEnabled()
            if (isSearchEnabled) {
                filtersViewModel.loadFilters()
            } else {
                filtersViewModel.loadSavedFilters(false)
            }
        }
        val filterActivity = requireActivity()
        favoritesListener = filterActivity as FavoritesForSaleListener
        val fromWidgetActivity = requireActivity()
        if (fromWidgetActivity is MainActivity) {
            // The widget flag is copied into isRefreshing and then cleared, so a launch from the
            // widget affects only the first view creation.
            val b = fromWidgetActivity.fromWidget
            discoverViewModel.isRefreshing = b
            fromWidgetActivity.fromWidget = false
        }
        MainActivity.needsRefresh = false
        // Each observer wraps ItemDetailsLambda with a distinct index; keep indexes and state
        // sources paired as they are.
        discoverViewModel.loadingState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 0)))
        discoverViewModel.errorState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 1)))
        discoverViewModel.voucherState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 2)))
        discoverViewModel.emptyState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 3)))
        discoverViewModel.loyaltyState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 4)))
        ViewUtils.observeEvent(discoverViewModel.referralState, viewLifecycleOwner, ItemDetailsLambda(this, 5))
        discoverViewModel.bucketState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 6)))
        discoverViewModel.couponState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 7)))
        discoverViewModel.shareState.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 8)))
        filtersViewModel.changes.observe(viewLifecycleOwner, ObserverWrapper(10, ItemDetailsLambda(this, 9)))
        val j = binding!!
        j.bucketList.setHasFixedSize(true)
        val j1 = binding!!
        j1.bucketList.addItemDecoration(DiscoverItemDecoration())

        val j2 = binding!!
        j2.bucketList.addOnScrollListener(t_2(2, this))

        val j3 = binding!!
        j3.bucketList.addOnChildAttachStateChangeListener(ChildAttachListener(1, this))
        // This manager is later swapped out by setBottomSheetVisible, which installs one whose
        // vertical scrolling depends on the sheet state.
        val layoutManager = LinearLayoutManager(context)
        val j4 = binding!!
        j4.bucketList.setLayoutManager(layoutManager)
        // All the adapter's consumers are set before it is attached, so the first bound rows
        // already have their callbacks.
        val bucketAdapter = BucketAdapter()
        discoverAdapter = bucketAdapter

        val itemConsumer = ItemDetailsLambda(this, 12)
        bucketAdapter.bucketImpressionConsumer = itemConsumer

        val subItemHandler = SubItemActionHandler(this, 0)
        bucketAdapter.itemConsumer = subItemHandler

        val favoriteHandler = SubItemActionHandler(this, 1)
        bucketAdapter.supermarketItemConsumer = favoriteHandler

        val itemConsumer2 = ItemDetailsLambda(this, 13)
        bucketAdapter.favoriteClickConsumer = itemConsumer2

        val itemConsumer3 = ItemDetailsLambda(this, 14)
        bucketAdapter.favoriteAdapterConsumer = itemConsumer3

        bucketAdapter.onRowRemoved = FragmentBrowseMap(this, 4)

        val j5 = binding!!
        val f = j5.bucketList
        f.setAdapter(discoverAdapter)
        adjustListMargins(0)
        refreshSearchFragment()
        val s2 = userDataManager
        val f1 = s2.getNeedsVerification()
        val j6 = binding!!
        val m1 = j6.verifyEmailBinding
        // The verify-email banner is shown and made clickable only when getNeedsVerification()
        // returns true; otherwise it stays hidden.
        if (f1) {
            val continueBtn = m1.rootLayout
            val gfx2 = StampGfx(continueBtn, this, m1, 5)
            val viewTreeObserver = continueBtn.viewTreeObserver
            viewTreeObserver.addOnGlobalLayoutListener(gfx2)
            val continueBtn3 = m1.rootLayout
            ViewUtils.setVisible(continueBtn3, true)
            ViewUtils.setOnClick(continueBtn3, ItemDetailsLambda(this, 15))
        } else {
            val rootLayout2 = m1.rootLayout
            ViewUtils.setVisible(rootLayout2, false)
        }
        // With no host activity no back callback is added; when it is added, it is removed with
        // the view's lifecycle.
        var onBackPressedDispatcher: androidx.activity.OnBackPressedDispatcher? = null
        val activity2 = activity
        if (activity2 != null) {
            onBackPressedDispatcher = activity2.onBackPressedDispatcher
        }
        if (onBackPressedDispatcher != null) {
            val backCallback = v_2(15, this)
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        }
        // With the experiment on, the search button is enabled exactly when a filter is active; in
        // that case an empty change event is pushed into filtersViewModel.changes so the observer
        // registered above runs once for the current filter.
        val isSearchEnabled2 = discoverViewModel.experimentManager.isBrowseFilterEnabled()
        if (isSearchEnabled2) {
            val j7 = binding!!
            val n1 = j7.searchPlusFilter
            val any = hasActiveFilters()
            n1.setSearchEnabled(any)
            if (hasActiveFilters()) {
                val h1 = filtersViewModel.changes
                val key = Event(Unit)
                h1.value = key
            }
        }
        val j8 = binding!!
        j8.searchPlusFilter.setOnSearchListener(ItemDetailsLambda(this, 10))

        val j9 = binding!!
        j9.searchPlusFilter.setOnFilterListener(FragmentBrowseMap(this, 3))

        val l1 = ItemDetailsLambda(this, 11)
        val j10 = binding!!
        j10.searchPlusFilter.viewHiddenListener = l1
        val j11 = binding!!
        // The click listener is cleared and a global layout listener is added to the loyalty
        // frame; its close button gets its own callback below.
        val k2: View = j11.loyaltyCardFrame
        k2.setOnClickListener(null)
        val loyaltyGfx = StampGfx(k2, j11, this, 3)
        val loyaltyViewTreeObserver = k2.viewTreeObserver
        loyaltyViewTreeObserver.addOnGlobalLayoutListener(loyaltyGfx)

        j11.loyaltyCard.onCloseButtonClicked = FragmentBrowseMap(this, 1)
        // The referral dialogs are considered only when the user has a referral and
        // referralAcceptanceState is not 0; every path that ends without the welcome dialog
        // returns from onViewCreated at this point.
        val userSettings = discoverViewModel.userRepository.getUserSettings()
        val mobileUserReferral = userSettings.mobileUserReferral
        if (mobileUserReferral != null && discoverViewModel.referralAcceptanceState != 0) {
            // The welcome dialog shows in the first round, or in a later round whose dialog was not seen yet;
            // otherwise the claimed dialog may show instead.
            var showWelcomeDialog = discoverViewModel.isReferralActive()
            if (!showWelcomeDialog) {
                val isReferralOneOfTwo = discoverViewModel.isReferralOneOfTwo()
                if (isReferralOneOfTwo) {
                    // currentUserId is filled from the "currentUserId" setting only while it is
                    // null, then the round-seen flag is read with it and defaults to false, so an
                    // unset flag means the dialog is shown.
                    val c1 = AppSettings2.usersettings
                    if (AppSettings2.currentUserId == null) {
                        val a1 = AppSettings2.settings
                        AppSettings2.currentUserId = a1.getString("currentUserId", null as String?) as String?
                    }
                    if (!getBooleanPreference(AppSettings2.currentUserId, "_userReferralWelcomeDialogSecondRoundSeen", c1, false)) {
                        showWelcomeDialog = true
                    }
                }
                if (!showWelcomeDialog) {
                    val isReferralOneOfThree = discoverViewModel.isReferralOneOfThree()
                    if (isReferralOneOfThree) {
                        val c1 = AppSettings2.usersettings
                        if (AppSettings2.currentUserId == null) {
                            val a1 = AppSettings2.settings
                            AppSettings2.currentUserId = a1.getString("currentUserId", null as String?) as String?
                        }
                        if (!getBooleanPreference(AppSettings2.currentUserId, "_userReferralWelcomeDialogThirdRoundSeen", c1, false)) {
                            showWelcomeDialog = true
                        }
                    }
                }
            }
            // Claimed dialog: a coupon counts as claimed only when the acceptance state is 4,
            // there are no unused coupons and at least one coupon is CLAIMED. With state 4, 0
            // unused and a CLAIMED coupon in the list it is true; with 1 unused coupon it stays
            // false whatever the list holds.
            if (!showWelcomeDialog) {
                val discoverViewModel1 = discoverViewModel
                val userSettings3 = discoverViewModel1.userRepository.getUserSettings()
                val mobileUserReferral3 = userSettings3.mobileUserReferral
                var hasClaimedCoupon = false
                if (mobileUserReferral3 != null) {
                    val state2 = discoverViewModel1.referralAcceptanceState
                    if (state2 == 4) {
                        val userReferralUnusedCoupons = mobileUserReferral3.userReferralUnusedCoupons
                        if (userReferralUnusedCoupons == 0) {
                            val list = mobileUserReferral3.userReferralCoupons
                            var anyClaimed = false
                            for (coupon in list) {
                                // The loop stops at the first CLAIMED coupon; an empty list leaves
                                // anyClaimed false.
                                val userReferralCoupon = coupon as UserReferralCoupon
                                val couponState = userReferralCoupon.state
                                val isClaimed = couponState == CouponCodeState.CLAIMED
                                if (isClaimed) {
                                    anyClaimed = true

                                    break
                                }
                            }
                            hasClaimedCoupon = anyClaimed
                        }
                    }
                }
                if (hasClaimedCoupon) {
                    val c3 = AppSettings2.usersettings
                    if (AppSettings2.currentUserId == null) {
                        val a3 = AppSettings2.settings
                        AppSettings2.currentUserId = a3.getString("currentUserId", null as String?) as String?
                    }
                    // The dialog shows only while this flag reads false.
                    val claimedDialogSeen = getBooleanPreference(AppSettings2.currentUserId, "_userReferralClaimedDialogSeen", c3, false)
                    if (!claimedDialogSeen) {
                        val layoutInflater = LayoutInflater.from(context)
                        val j12 = binding!!
                        val rootLayoutInflated = layoutInflater.inflate(R.layout.user_referral_claimed_dialog, j12.root, false)
                        val close = ViewBindings.findChildViewById(rootLayoutInflated, R.id.ivDialogClose) as ImageView?
                            ?: throw missingViewError(rootLayoutInflated, R.id.ivDialogClose)
                        val image = ViewBindings.findChildViewById(rootLayoutInflated, R.id.ivHeaderImage) as ImageView?
                            ?: throw missingViewError(rootLayoutInflated, R.id.ivHeaderImage)
                        val body = ViewBindings.findChildViewById(rootLayoutInflated, R.id.tvNoVoucherBody) as TextView?
                            ?: throw missingViewError(rootLayoutInflated, R.id.tvNoVoucherBody)
                        val header = ViewBindings.findChildViewById(rootLayoutInflated, R.id.tvNoVoucherHeader) as TextView?
                            ?: throw missingViewError(rootLayoutInflated, R.id.tvNoVoucherHeader)
                        val dialogFrame = rootLayoutInflated as FrameLayout
                        val b = ActivityBinding(dialogFrame, close, image, body, header, dialogFrame, 15)
                        val context5 = requireContext()
                        val m = DialogBuilder(context5)
                        val n = b.root as FrameLayout
                        m.setView(n)
                        val dialog2 = m.create()
                        val window = dialog2.getWindow()
                        if (window != null) {
                            // ColorDrawable(0) is fully transparent, so only the inflated layout's
                            // own background is visible around the content.
                            window.setBackgroundDrawable(ColorDrawable(0))
                        }
                        // The dialog ignores back presses and outside touches; the close icon,
                        // whose listener receives the dialog, is the way out.
                        dialog2.setCanceledOnTouchOutside(false)
                        dialog2.setCancelable(false)
                        (b.frame as FrameLayout).setOnClickListener(null)
                        (b.close as ImageView).setOnClickListener(DialogActionClickListener(dialog2, 1))
                        dialog2.show()
                        // Returns right after show, so at most one referral dialog appears per
                        // view creation.
                        return
                    }
                    return
                }
                return
            }
            // Welcome dialog: the layout's own texts serve the first round, and the block below
            // replaces them for the second or third round.
            val layoutInflater3 = LayoutInflater.from(context)
            val j13 = binding!!
            val rootLayoutInflated3 = layoutInflater3.inflate(R.layout.user_referral_welcome_dialog, j13.root, false)
            val negative = ViewBindings.findChildViewById(rootLayoutInflated3, R.id.btnDialogNegative) as Button?
                ?: throw missingViewError(rootLayoutInflated3, R.id.btnDialogNegative)
            val positive = ViewBindings.findChildViewById(rootLayoutInflated3, R.id.btnDialogPositive) as Button?
                ?: throw missingViewError(rootLayoutInflated3, R.id.btnDialogPositive)
            val graphic = ViewBindings.findChildViewById(rootLayoutInflated3, R.id.ivHeaderGraphic) as ImageView?
                ?: throw missingViewError(rootLayoutInflated3, R.id.ivHeaderGraphic)
            val desc = ViewBindings.findChildViewById(rootLayoutInflated3, R.id.tvDialogDescription) as TextView?
                ?: throw missingViewError(rootLayoutInflated3, R.id.tvDialogDescription)
            val title = ViewBindings.findChildViewById(rootLayoutInflated3, R.id.tvDialogTitle) as TextView?
                ?: throw missingViewError(rootLayoutInflated3, R.id.tvDialogTitle)
            val welcomeFrame = rootLayoutInflated3 as FrameLayout
            val a = j4_2(welcomeFrame as ViewGroup, negative as Any, positive as View, graphic as View, desc, title as View, welcomeFrame as Any, 13)
            val context4 = requireContext()
            val m2 = DialogBuilder(context4)
            val n5 = a.b as FrameLayout
            m2.setView(n5)
            val dialog3 = m2.create()
            val window = dialog3.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(0))
            }
            dialog3.setCanceledOnTouchOutside(false)
            dialog3.setCancelable(false)
            // Tracked with the dialog so analytics see which round was shown; it stays FIRST when
            // isReferralActive() is true.
            var discoverAction = DiscoverAction.FIRST
            (a.h as FrameLayout).setOnClickListener(null)
            // When isReferralActive() returns false here, one of the round checks above returned
            // true, so one of the two branches below runs as long as those calls give the same
            // answers again. For example, isReferralOneOfTwo() true gives the voucher image, the
            // second-round texts and SECOND.
            if (!discoverViewModel.isReferralActive()) {
                if (discoverViewModel.isReferralOneOfTwo()) {
                    val drawable = DrawableUtils.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher)
                    (a.f as ImageView).setImageDrawable(drawable)
                    val header = getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                    (a.g as TextView).setText(header)
                    val desc2 = getString(R.string.user_referral_welcome_dialog_second_voucher_body)
                    (a.d as TextView).setText(desc2)
                    val title2 = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                    (a.e as Button).setText(title2)
                    val negative2 = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                    (a.c as Button).setText(negative2)
                    discoverAction = DiscoverAction.SECOND
                } else if (discoverViewModel.isReferralOneOfThree()) {
                    // The third round reuses the second round's header and button texts and
                    // changes only the body.
                    val drawable2 = DrawableUtils.getDrawable(requireContext(), R.drawable.gfx_user_referral_voucher)
                    (a.f as ImageView).setImageDrawable(drawable2)
                    val header2 = getString(R.string.user_referral_welcome_dialog_second_voucher_header)
                    (a.g as TextView).setText(header2)
                    val body2 = getString(R.string.user_referral_welcome_dialog_third_voucher_body)
                    (a.d as TextView).setText(body2)
                    val cta = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_primary)
                    (a.e as Button).setText(cta)
                    val secondary = getString(R.string.user_referral_welcome_dialog_second_voucher_cta_secondary)
                    (a.c as Button).setText(secondary)
                    discoverAction = DiscoverAction.THIRD
                }
            }
            (a.e as Button).setOnClickListener(DialogClickListener(this, dialog3, 1))
            (a.c as Button).setOnClickListener(DialogClickListener(this, dialog3, 2))
            dialog3.show()
            val viewModel = discoverViewModel
            // Logged after show, with the round chosen above.
            viewModel.eventTrackingManager.trackEvent(TrackingEvent.SCREEN_INVITE_POPUP, AnalyticsKey.TYPE, discoverAction)
        }
    }

    /**
     * Does nothing unless the fragment is hosted by MainActivity. Each call replaces the
     * subscription to the layout events; it is disposed when the view is destroyed.
     */
    fun adjustListMargins(i: Int) {
        val activity2 = activity
        if (activity2 is MainActivity) {
            val layoutEvents = activity2.marginEmmitter
            // The value i is handed to the margins action together with the host activity, and
            // that action runs on each margin event.
            val action = ListMarginsAction(this, i, activity2, 4)
            val dispatcher = ResultDispatcher(19, action)
            val observer = ConsumerObserver(dispatcher)
            // The old subscription is disposed before the new one subscribes, so margin events
            // never reach two observers at once.
            marginsObserver?.dispose()
            layoutEvents.subscribe(observer)
            marginsObserver = observer
        }
    }

    /**
     * Moves the search frame by one full screen height, taken from DisplayHelper's metrics. When
     * showing, the frame is first placed one screen below and then animated up to 0 over 500 ms;
     * when hiding, it animates down to the screen height. With heightPixels 2400, showing runs
     * from 2400 to 0. It also disables app bar scrolling and list scrolling while the sheet is up.
     */
    fun setBottomSheetVisible(visible: Boolean) {
        val displayMetrics: DisplayMetrics = DisplayHelper.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val screenWidth = displayMetrics.widthPixels
        val rect = Rect(0, 0, screenWidth, screenHeight)
        // The Rect spans the whole display, so its height is just heightPixels.
        val sheetHeight = rect.height().toFloat()
        if (visible) {
            val j = binding!!
            j.searchBottomFrame.setTranslationY(sheetHeight)
        }
        val j1 = binding!!
        val view = j1.searchBottomFrame
        val animator = view.animate()
        val endY = if (visible) 0.0f else sheetHeight
        animator.translationY(endY)
        animator.setDuration(500L)

        // The start and end runnables get the same visible flag, so both ends of the slide know
        // which way it goes.
        val onStart = DiscoverRunnable(visible, this, 1)
        animator.withStartAction(onStart)

        val onEnd = DiscoverRunnable(visible, this, 2)
        animator.withEndAction(onEnd)

        animator.start()
        val scrollingEnabled = !visible
        // Scroll flags are off while the sheet is visible and back on when it hides.
        setAppBarScrollFlags(scrollingEnabled)
        val j2 = binding!!
        val bucketList = j2.bucketList
        // The list cannot scroll while the bottom sheet is shown.
        val finalLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = !visible
        }
        bucketList.setLayoutManager(finalLayoutManager)
    }

    /**
     * Fades the verify-email banner out and slides it up by its own height over 350 ms, with a
     * consumer run at the end. At the same time an int animation from headerOffset to headerOffset
     * minus that height feeds each value to the update dispatcher. The height is read before the
     * animation starts; a banner not laid out yet has height 0 and nothing moves.
     */
    fun animateHeaderOut() {
        val j = binding!!
        val m = j.verifyEmailBinding
        val rootLayout = m.rootLayout
        val height = rootLayout.height
        val continueBtn2 = m.rootLayout
        val animator = continueBtn2.animate()
        animator.alpha(0.0f)
        animator.translationYBy(-(height.toFloat()))
        animator.setDuration(350L)
        val listener = AnimatorCallbacks(null, null, 15)
        val onEnd = ViewActionConsumer(2, m)
        listener.onEnd = onEnd
        animator.setListener(listener)
        animator.start()
        val param2 = headerOffset
        val param3 = param2 - height
        val intArray = IntArray(2)
        intArray[0] = param2
        intArray[1] = param3
        val intValues = intArray
        val animation = ValueAnimator.ofInt(*intValues)
        val listener2 = AnimationUpdateDispatcher(4, this)
        animation.addUpdateListener(listener2)
        animation.setDuration(350L)
        animation.start()
    }

    /**
     * Clears the flag, reloads the saved filters and slides the sheet down, then enables the
     * search button only when a filter remains and resets the search bar with both flags false.
     */
    fun hideSearch() {
        searchActive = false
        filtersViewModel.loadSavedFilters(false)
        setBottomSheetVisible(false)
        val hasFilters = hasActiveFilters()
        val j = binding!!
        j.searchPlusFilter.setSearchEnabled(hasFilters)
        val j1 = binding!!
        val n1 = j1.searchPlusFilter
        n1.resetSearch(false, false)
    }

    /**
     * 5 combines AppBarLayout's SCROLL_FLAG_SCROLL (1) and SCROLL_FLAG_ENTER_ALWAYS (4): the
     * header scrolls away and comes back on any upward scroll, while 0 pins it. The params are set
     * again so the change takes effect.
     */
    fun setAppBarScrollFlags(b: Boolean) {
        val j = binding!!
        val abl = j.floatingHeaderLayout.getLayoutParams() as AppBarLayout.LayoutParams
        if (b) {
            abl.scrollFlags = 5
            val j1 = binding!!
            j1.floatingHeaderLayout.setLayoutParams(abl)
        } else {
            abl.scrollFlags = 0
            val j2 = binding!!
            j2.floatingHeaderLayout.setLayoutParams(abl)
        }
    }

    /**
     * Collects every pair whose key equals s and returns the first one's value, or 0 when none
     * matches. With [("a",3),("b",5),("a",7)], "a" gives 3 and "c" gives 0, so a stored 0 and a
     * missing key look the same.
     */
    fun findFilterValue(s: String): Int {
        val list = filterPairs
        val results = java.util.ArrayList<kotlin.Pair<String, Int>>()

        var i = 0
        while (i < list.size) {
            val item = list[i]
            if (item.first == s) {
                results.add(item)
            }
            i = i + 1
        }
        var i1 = 0
        if (!results.isEmpty()) {
            val first = results[0]
            i1 = first.second
        }
        return i1
    }

    /**
     * Reads the filter holder's current filter on every call, so the answer follows any setCurrent
     * or load done just before.
     */
    fun hasActiveFilters(): Boolean {
        val filterStore = filtersViewModel.filterHolder.current
        return filterStore.hasActiveFilters()
    }

    override fun destination(): Destination {
        return Destination.DISCOVER
    }

    companion object {
        const val REQUEST_CODE = 0

        @JvmStatic
        fun animateLoyaltyBanner(fragment: DiscoverFragment, show: Boolean) {
            val halfDuration = 500L / 2
            val bottomInset = fragment.headerMetrics?.row ?: 0
            val banner: View = fragment.binding!!.loyaltyCardFrame
            if (show) {
                val fade = ObjectAnimator.ofFloat(banner, View.ALPHA, 1.0f)
                fade.startDelay = halfDuration
                fade.setDuration(halfDuration).start()
                ObjectAnimator.ofFloat(banner, View.TRANSLATION_Y, (banner.height.toFloat() + bottomInset) * -1).setDuration(500L).start()
            } else {
                ObjectAnimator.ofFloat(banner, View.ALPHA, 0.0f).setDuration(halfDuration).start()
                ObjectAnimator.ofFloat(banner, View.TRANSLATION_Y, banner.height.toFloat() + bottomInset).setDuration(500L).start()
            }
        }

        @JvmStatic
        fun setSearchActive(fragment: DiscoverFragment, active: Boolean) {
            fragment.searchActive = active
            val layoutManager = fragment.binding!!.bucketList.layoutManager
            // Jump back to the top of the list before the search state is applied.
            layoutManager?.scrollToPosition(0)
            fragment.binding!!.bucketList.post(DiscoverRunnable(fragment, active))
        }
    }
}
