/*
 * Routes values from the discover screen's callers to handlers that update DiscoverFragment, with
 * the handler chosen by the delegateIndex fixed at construction. As a Function1 it can be passed
 * wherever a one-argument lambda is expected. invoke casts the untyped argument to the type its
 * branch needs, so pairing an index with the wrong payload throws ClassCastException. The handlers
 * share the fragment's state (binding, listState, searchActive, the two adapters and the view
 * models). Most of them dereference binding with !!, so they must only run while the fragment's
 * view exists.
 */
package app.discover

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsKey
import app.analytics3.Impression
import app.analytics3.TrackingEvent
import app.discover2.DiscoverStoreAdapter
import editfield.ProfileField
import event.Event
import app.filter.isManufacturerBucket
import app.model.DisplayedParameters as ListItem
import logging.ErrorLogger as DebugLog
import app.network.ApiError
import app.network.NoInternetError
import app.network.ServerError
import app.ui.OffsetCallback
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverBucket2
import com.app.tgtg.activities.tabdiscover.model.buckets.DynamicPriceBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreReferralBucket
import com.app.tgtg.activities.tabmepage.settings.accountdetails.profile.edit.EditDataActivity
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.customview.MessageBarView
import com.app.tgtg.customview.SearchAndFilterView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch

/**
 * Indexes 0 to 14 each have their own branch in invoke, and any other value falls through to the
 * verify-email branch.
 */
class DiscoverCallback(
    private val forward: DiscoverFragment,
    private val delegateIndex: Int
) : Function1<Any?, Unit> {

    /**
     * Records the verify-email click on the view model's scope. It then opens EditDataActivity
     * with ProfileField.EMAIL under the "DATA" extra.
     */
    private fun forwardFinish() {
        val discoverViewModel: DiscoverViewModel = forward.discoverViewModel
        // launch returns at once, so the activity below starts without waiting for
        // onVerifyEmailClicked to finish.
        discoverViewModel.viewModelScope.launch { discoverViewModel.onVerifyEmailClicked() }
        val intentFilter: Activity = forward.requireActivity()
        val email: ProfileField = ProfileField.EMAIL
        val intent: Intent = Intent(intentFilter, EditDataActivity::class.java)
        intent.putExtra("DATA", email)
        intentFilter.startActivity(intent)
        intentFilter.overridePendingTransition(
            R.anim.slide_in_from_right_to_left,
            R.anim.slide_out_from_right_to_left
        )
    }

    /**
     * A null value is ignored. True shows the progress view. False hides it and hands listState to
     * the layout manager. The safe call covers a recycler with no layout manager yet.
     */
    private fun forwardLoading(bool: Boolean?) {
        if (bool !== null) {
            if (bool) {
                forward.binding!!.bucketLoading.visibility = View.VISIBLE
            } else {
                forward.binding!!.bucketLoading.visibility = View.GONE
                val layoutManager = (forward.binding!!.bucketList as RecyclerView).layoutManager
                layoutManager?.onRestoreInstanceState(forward.listState)
            }
        }
    }

    /**
     * Only true acts: the header animates out and a long toast (duration 1 is Toast.LENGTH_LONG)
     * shows verify_email_title. False and null do nothing.
     */
    private fun forwardErrorOrReset(bool: Boolean?) {
        if (bool !== null) {
            if (bool) {
                forward.animateHeaderOut()
                Toast.makeText(forward.context, R.string.verify_email_title, 1).show()
            }
        }
    }

    /**
     * Only false acts: the search fragment is refreshed and the error view hidden. True and null
     * are ignored.
     */
    private fun forwardFinishOrDone(bool: Boolean?) {
        if (bool !== null) {
            if (!bool) {
                forward.refreshSearchFragment()
                (forward.binding!!.errorView as GenericErrorView).visibility = View.GONE
            }
        }
    }

    private fun forwardMessageBar(bool: Boolean?) {
        if (bool !== null) {
            if (bool) {
                // findViewById searches the activity's whole hierarchy and returns null when no
                // discoverMessageBar is there, hence the safe call on hide.
                val view = forward.requireActivity().findViewById<MessageBarView?>(R.id.discoverMessageBar)
                view?.hide()
            }
        }
    }

    /**
     * Leaves search mode by clearing the flag, the search bar and the view model's search. If
     * filters are still active, the tagged search fragment is reset and stays open. Otherwise the
     * bottom sheet closes, app bar scrolling is restored, and discover reloads only when
     * refreshTracker asks for it. The clicked view's activated state is then set from
     * hasActiveFilters, checked after the reset.
     */
    private fun forwardGetAppliedFilters(view: View) {
        forward.searchActive = false
        (forward.binding!!.searchPlusFilter as SearchAndFilterView).setSearchMode(false, false)
        forward.searchViewModel.clearSearch()
        if (forward.hasActiveFilters()) {
            val fragment = forward.childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            // The type check leaves resultContract null when no fragment has the tag or it is
            // another type, so resetSearch is then skipped.
            var resultContract: SearchFragment? = null
            if (fragment is SearchFragment) {
                resultContract = fragment
            }
            if (resultContract !== null) {
                resultContract.resetSearch()
            }
        } else {
            forward.setBottomSheetVisible(false)
            forward.setAppBarScrollFlags(true)
            if (forward.discoverViewModel.refreshTracker.needsRefresh()) {
                forward.discoverViewModel.loadDiscover(MainActivity.needsRefresh, forward.favoritesListener)
            }
        }
        view.isActivated = forward.hasActiveFilters()
    }

    /**
     * A null error is ignored. Otherwise the spinner is hidden and the error view shows the error.
     * Only NoInternetError and ServerError also hide the search bar and call
     * setAppBarScrollFlags(false); other ApiError types leave the bar in place.
     */
    private fun forwardGetDiscoverItems(apiError: ApiError?) {
        if (apiError !== null) {
            forward.refreshSearchFragment()
            forward.binding!!.bucketLoading.visibility = View.GONE
            (forward.binding!!.errorView as GenericErrorView).showError(apiError)
            if (apiError is NoInternetError || apiError is ServerError) {
                (forward.binding!!.searchPlusFilter as SearchAndFilterView).visibility = View.GONE
                forward.setAppBarScrollFlags(false)
            }
        }
    }

    /**
     * The Unit payload carries no data. Unlike the filter and search paths, which pass
     * MainActivity.needsRefresh, this path always passes true.
     */
    private fun forwardLoadData(unit: Unit) {
        forward.discoverViewModel.loadDiscover(true, forward.favoritesListener)
    }

    /**
     * Any non-null value, true or false, opens InviteFriendsActivity with openedFrom "Discover";
     * only null is ignored.
     */
    private fun forwardLog(boolean: Boolean?) {
        if (boolean !== null) {
            boolean
            val activity: Activity = forward.requireActivity()
            val intent = Intent(activity, InviteFriendsActivity::class.java)
            intent.putExtra("openedFrom", "Discover")
            activity.startActivity(intent)
            activity.overridePendingTransition(
                R.anim.slide_in_from_right_to_left,
                R.anim.slide_out_from_right_to_left
            )
        }
    }

    /**
     * An empty list leaves the rows and the tracking untouched. Otherwise the caller's list is
     * filtered in place, the screen view is tracked, and the adapter rows are replaced as a whole.
     * Example: 5 buckets, 2 of them manufacturer buckets, with showManufacturerItems false, give 3
     * rows.
     */
    private fun forwardBuckets(list: MutableList<DiscoverBucket2>) {
        if (!list.isEmpty()) {
            val discoverViewModel = forward.discoverViewModel
            if (!discoverViewModel.userRepository.appSettings().showManufacturerItems) {
                // isManufacturerBucket is the removeIf predicate. This mutates the list object the
                // caller passed, not a copy.
                list.removeIf(isManufacturerBucket)
            }
            trackDiscoverScreen(forward.discoverViewModel)
            val adapter = forward.discoverAdapter
            val items = adapter.rows
            items.clear()
            items.addAll(list)
            // rows was changed directly rather than through the adapter, so the full
            // notifyDataSetChanged is what makes the list rebind.
            adapter.notifyDataSetChanged()
            // forwardGetDiscoverItems may have hidden the bar after a network or server error. A
            // successful bucket load shows it again and restores the scroll flags, and does
            // neither when the bar is already visible.
            if ((forward.binding!!.searchPlusFilter as SearchAndFilterView).visibility != View.VISIBLE) {
                (forward.binding!!.searchPlusFilter as SearchAndFilterView).visibility = View.VISIBLE
                forward.setAppBarScrollFlags(true)
            }
        }
    }

    /**
     * Builds the screen-view parameters. The bucket keys are added only when bucketSelection is
     * non-null, and STATE only when its state is non-null.
     */
    private fun trackDiscoverScreen(model: DiscoverViewModel) {
        DebugLog.log("trackScreen - Screen_Discover")
        val map = HashMap<AnalyticsKey, Any?>()
        map[AnalyticsKey.VERIFY_SHOWN_BANNER] = model.verifyEmailBanner.isShown()
        map[AnalyticsKey.DELIVERY_HAS_STOCK] = model.userRepository.appSettings().isManufacturerSupplyAvailable
        val bucketList = model.bucketSelection
        if (bucketList != null) {
            val state = bucketList.state
            if (state != null) {
                map[AnalyticsKey.STATE] = state
            }
            val buckets: Iterable<DiscoverBucket2> = bucketList.buckets
            val shownBuckets = ArrayList<String?>()
            // BUCKETS_SHOWN lists the fillerType of plain DiscoverBucket entries first and then
            // those wrapped in StoreBucket, so the order follows type, not position. For example,
            // [StoreBucket(a), DiscoverBucket(b)] gives [b, a]. Null filler types are kept.
            for (bucket in buckets.filterIsInstance<DiscoverBucket>()) {
                shownBuckets.add(bucket.fillerType)
            }
            for (storeBucket in buckets.filterIsInstance<StoreBucket>()) {
                shownBuckets.add(storeBucket.bucket.fillerType)
            }
            map[AnalyticsKey.BUCKETS_SHOWN] = shownBuckets
            map[AnalyticsKey.C2B_REFERRAL_CARD_SHOWN] = buckets.any { it is StoreReferralBucket }
            map[AnalyticsKey.DYNAMIC_CARD] = buckets.any { it is DynamicPriceBucket }
            map[AnalyticsKey.DYNAMIC_ITEM] = model.dynamicCardState.hasDynamicItem
        }
        // isRefreshing is cleared once SOURCE is set to "Widget", so only the first screen view
        // tracked after the flag is set carries that source.
        if (model.isRefreshing) {
            map[AnalyticsKey.SOURCE] = "Widget"
            model.isRefreshing = false
        }
        model.eventTrackingManager.trackScreenViewWithParams(TrackingEvent.SCREEN_DISCOVER, map)
    }

    /**
     * Saves the text on the current filters and expands the app bar with animation. It then adds
     * an offset listener that wraps DiscoverAction(forward, 2) in an OffsetCallback. Every call
     * adds one more listener to the app bar.
     */
    private fun forwardSearchText(searchText: String) {
        val discoverViewModel = forward.discoverViewModel
        discoverViewModel.filtersRepository.current.searchText = searchText
        (forward.binding!!.appBar as AppBarLayout).setExpanded(true, true)
        val appBar = forward.binding!!.appBar as AppBarLayout
        val block = DiscoverAction(forward, 2)
        appBar.addOnOffsetChangedListener(AppBarOffsetListener(OffsetCallback(block, 10, appBar)))
    }

    /**
     * The payload by index: 0, 3, 4, 7 and 8 take Boolean?; 1 takes ApiError?; 2 takes Unit; 5
     * takes a bucket list; 6 takes DiscoverBucket?; 9 takes Event<Unit>?; 10 takes String; 11 and
     * the default take View; 12 takes Impression; 13 takes a list item; 14 takes an adapter.
     */
    override fun invoke(p1: Any?) {
        when (this.delegateIndex) {
            0 -> {
                forwardLoading(p1 as Boolean?)
            }
            1 -> {
                forwardGetDiscoverItems(p1 as ApiError?)
            }
            2 -> {
                forwardLoadData(p1 as Unit)
            }
            3 -> {
                forwardErrorOrReset(p1 as Boolean?)
            }
            4 -> {
                forwardFinishOrDone(p1 as Boolean?)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as MutableList<DiscoverBucket2>
                forwardBuckets(list)
            }
            6 -> {
                val bucket: DiscoverBucket? = p1 as DiscoverBucket?
                if (bucket !== null) {
                    // The bucket is dropped while searchDiscoverAdapter is still null, since only
                    // index 14 sets it. A null displayType or fillerType is sent as an empty
                    // string.
                    val adapter: DiscoverStoreAdapter? = forward.searchDiscoverAdapter
                    if (adapter !== null) {
                        val items: ArrayList<Item>? = bucket.items
                        adapter.submitItems(bucket.displayType ?: "", bucket.fillerType ?: "", items)
                    }
                }
            }
            7 -> {
                forwardMessageBar(p1 as Boolean?)
            }
            8 -> {
                forwardLog(p1 as Boolean?)
            }
            9 -> {
                @Suppress("UNCHECKED_CAST")
                val cResultListener = p1 as Event<Unit>?
                if (cResultListener !== null) {
                    var content: Unit? = null
                    // consumed is set before content is read, so the same Event delivered again
                    // yields null content and does nothing.
                    if (!cResultListener.consumed) {
                        cResultListener.consumed = true
                        content = cResultListener.content
                    }
                    if (content !== null) {
                        // With no filters and no search, this runs the same closing steps as the
                        // no-filter branch of forwardGetAppliedFilters. Otherwise setSearchActive
                        // re-applies the current searchActive value.
                        if (!forward.hasActiveFilters() && !forward.searchActive) {
                            (forward.binding!!.searchPlusFilter as SearchAndFilterView)
                                .setFilterActive(forward.hasActiveFilters())
                            forward.setBottomSheetVisible(false)
                            forward.setAppBarScrollFlags(true)
                            if (forward.discoverViewModel.refreshTracker.needsRefresh()) {
                                forward.discoverViewModel.loadDiscover(MainActivity.needsRefresh, forward.favoritesListener)
                            }
                        } else {
                            DiscoverFragment.setSearchActive(forward, forward.searchActive)
                        }
                    }
                }
            }
            10 -> {
                forwardSearchText(p1 as String)
            }
            11 -> {
                forwardGetAppliedFilters(p1 as View)
            }
            12 -> {
                val impression: Impression = p1 as Impression
                forward.discoverViewModel.eventRepository.logImpression(impression)
            }
            13 -> {
                val item: ListItem = p1 as ListItem
                val discoverViewModel = forward.discoverViewModel
                val favoritesListener = forward.favoritesListener
                // favoritesListener is read before launch, so the coroutine uses the listener that
                // was current at the time of the tap.
                discoverViewModel.viewModelScope.launch {
                    discoverViewModel.toggleFavorite(item, favoritesListener)
                }
            }
            14 -> {
                val discoverItemView: DiscoverStoreAdapter = p1 as DiscoverStoreAdapter
                // Stored for later bucket payloads on index 6.
                forward.searchDiscoverAdapter = discoverItemView
            }
            else -> {
                // The cast only checks that the payload is a View and throws ClassCastException
                // otherwise; the view itself is not used.
                p1 as View
                forwardFinish()
            }
        }
    }
}
