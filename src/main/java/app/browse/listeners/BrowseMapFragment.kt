/*
 * Shows browse items on a map with a horizontal card list under it, and swaps to an error panel
 * when loading fails or no location is chosen. onCreateView builds the map view and a translucent
 * overlay, onViewCreated wires up the card list and requests the map asynchronously, and onResume
 * either shows pendingItems again or, in a coroutine, resolves the stored location, moves the
 * camera and calls fetchMapItems. updateSelectedLocation saves the camera center, the visible
 * bounds and the radius to AppSettings before refreshItems reloads. Coroutines run on
 * Dispatchers.Main under job, which onDestroy cancels before it clears the map.
 */
package app.browse.listeners

import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import android.graphics.Point
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import app.ui.ViewUtils
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import animation.AnimatorCallbacks
import app.helpcenter.BaseFragment
import app.map.bounds.CameraUpdateOptions
import app.map.bounds.LatLngBounds2
import app.network.ApiError
import uistate.GenericError
import app.network.NoInternetError
import uistate.NoSelectedLocationError as NoLocationSelectedError
import uistate.NoFilteredItemsError as NoResultsFilterError
import uistate.NoItemsError as NoResultsLocationError
import clustering.ClusterManagerAdapter
import com.app.tgtg.R
import com.app.tgtg.activities.filter.FiltersViewModel
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.map.BrowseMapOverlay
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.databinding.BrowseMapBinding
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.ui.decoration.ItemSpacingDecoration
import app.discover.view.DimensionUtils
import event.EventObserver
import util.dpToPx
import extensions.hasItems
import app.ui.setOnClick
import extensions.toLatLng
import extensions.toLatLngInfo
import app.browse.adapters.MapItemsAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.browse.list.SubItemActionListener
import app.locale.PriceFormatter
import mapfactory.MapHelper
import app.map.api.MapAdapter
import qc.MapLatLng
import app.map.MapController
import app.map.MapViewHolder
import helpers.ActivityHelper
import app.checkout3.ProgressController
import app.map.cluster.ClusterRenderer
import app.order2.AppSettings2 as AppSettings
import app.order2.saveBounds
import settings.LocationRepository
import app.zenmelix.ZenmeLixBottomSheet

/**
 * As its own CoroutineScope, every launch below runs on the main thread and stops when job is
 * cancelled. The fragment is also the SubItemActionListener handed to MapItemsAdapter in
 * onViewCreated.
 */
class BrowseMapFragment : BaseFragment(3), CoroutineScope, SubItemActionListener {

    val viewModel: BrowseViewModel by activityViewModels()
    val filtersViewModel: FiltersViewModel by activityViewModels()
    /**
     * Parent of every coroutine launched here. Cancelling it in onDestroy drops any pending
     * location read or item fetch.
     */
    val job = Job()
    val mapProvider = MapHelper()
    /**
     * The lazy value is built on first access. Because onDestroy reads cleanupHolder.value, the
     * controller is created there if nothing touched it earlier.
     */
    val cleanupHolder: Lazy<ProgressController> = lazy(MapFragmentObserverCallback(this, 10))
    /**
     * fetchMapItems empties this list before each request. onResume shows its contents instead of
     * refetching while the cache is still fresh.
     */
    val pendingItems = ArrayList<Item>()
    /**
     * Set from mapAdapter.getZoom() after the camera finishes a move in mapAnimationFinished.
     */
    var zoomLevel = 1f
    val flags = 1
    /**
     * Converted from 80 dp to pixels once, when the fragment is constructed.
     */
    val listPadding = DimensionUtils.dpToPx(80)
    val itemsObserver = MapFragmentObserver(this, 2)
    val locationWatcher = EventObserver(FragmentAction(this, 0))
    val errorObserver = MapFragmentObserver(this, 0)
    val loadingObserver = MapFragmentObserver(this, 1)

    /**
     * Holds the id returned by mapAdapter.addCircle for the search circle. Each method here
     * removes the old id before adding a new circle, so these methods keep at most one such
     * circle.
     */
    var selectedMarkerId: String? = null
    var isMapReady = false
    var isPendingRefresh = false
    var isErrorVisible = false
    /**
     * The last error passed to showErrorState.
     */
    var error: ApiError? = null
    var overlayContainer: FrameLayout? = null
    var binding: BrowseMapBinding? = null
    /**
     * Set to true at the start of every fetchMapItems call.
     */
    var isItemsFetched = false
    /**
     * Filled by updateSelectedLocation from the screen corners. moveCameraToLocation moves to
     * these bounds when called with animate set to true.
     */
    var visibleBounds: LatLngBounds2? = null
    var markerManager: ClusterRenderer? = null
    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, which is why onResume and onDestroy check
     * ::mapAdapter.isInitialized first.
     */
    lateinit var clusterManagerAdapter: ClusterManagerAdapter
    lateinit var mapViewAdapter: MapViewHolder
    lateinit var mapAdapter: MapAdapter
    lateinit var mapView: MapView
    lateinit var adapter: MapItemsAdapter
    var browseOverlay: BrowseMapOverlay? = null
    /**
     * Null when nothing is stored. fetchMapItems then sends 0.0 for both coordinates.
     */
    var currentLocation: MapLatLng? = null
    /**
     * Kilometres: it is multiplied by 1000 to get the circle radius in metres. While null, each
     * user fills in DimensionUtils.getDefaultRadius() first.
     */
    var searchRadius: Double? = null

    /**
     * Adding Dispatchers.Main to job means view code inside launch blocks runs on the main thread.
     * Only the storage read in resolveLatLng moves off it.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Returns (0, 0) when the fragment isn't attached or the read throws, and null when no
     * location is stored. moveCameraToLocation and showLocationMarker handle a zero coordinate and
     * null the same way.
     */
    suspend fun resolveLatLng(): MapLatLng? {
        if (!isAdded) {
            val info = LatLngInfo(0.0, 0.0)
            return MapLatLng(info.latitude, info.longitude)
        }
        return try {
            val locationStore = LocationRepository.getInstance(requireContext()).locationStore
            // loadLocation runs on the Default dispatcher, and the function resumes on the
            // caller's Main context with the result.
            val info = withContext(Dispatchers.Default) { locationStore.loadLocation() }
            if (info != null) MapLatLng(info.latitude, info.longitude) else null
        } catch (e: Throwable) {
            // Fall back to an empty position when the stored location can't be read
            val info = LatLngInfo(0.0, 0.0)
            MapLatLng(info.latitude, info.longitude)
        }
    }

    /**
     * Copies currentLocation into an android Location, using 0.0 for any missing coordinate.
     */
    fun createStartLocation() = Location("StartLoc").apply {
        latitude = currentLocation?.latitude ?: 0.0
        longitude = currentLocation?.longitude ?: 0.0
    }

    /**
     * Resets the map and the card list before asking the view model for items around
     * currentLocation within searchRadius.
     */
    fun fetchMapItems() {
        isItemsFetched = true
        if (searchRadius == null) searchRadius = DimensionUtils.getDefaultRadius()
        // Clustered markers are cleared and the renderer's animation is cancelled so markers from
        // the previous result don't linger. showItems with the now empty list then blanks the
        // cards and scrolls back to the start.
        clusterManagerAdapter.clearItems()
        clusterManagerAdapter.renderer.cancelAnimation()
        pendingItems.clear()
        showItems(pendingItems)
        viewModel.fetchBrowseItems(
            LatLngInfo(currentLocation?.latitude ?: 0.0, currentLocation?.longitude ?: 0.0),
            searchRadius!!
        )
    }

    /**
     * Takes the camera as the new chosen location: it saves the center, the visible bounds and the
     * overlay radius, then triggers a forced reload.
     */
    fun updateSelectedLocation() {
        val locationRepository = LocationRepository.getInstance(requireContext())
        val center = mapAdapter.getCameraCenter()
        locationRepository.locationStore.saveLocation(center)
        val width = mapView.width
        val height = mapView.height
        // The top-left (0, 0) and bottom-right (width, height) pixels are mapped to coordinates.
        // The builder sorts them into southwest and northeast, so topLeft (52.5, 13.3) and
        // bottomRight (52.4, 13.5) give southwest (52.4, 13.3) and northeast (52.5, 13.5).
        val topLeft = mapAdapter.screenToLatLng(Point(0, 0))
        val bottomRight = mapAdapter.screenToLatLng(Point(width, height))
        val bounds = LatLngBounds.builder()
            .include(LatLng(topLeft.latitude, topLeft.longitude))
            .include(LatLng(bottomRight.latitude, bottomRight.longitude))
            .build()
        visibleBounds = LatLngBounds2(bounds.southwest.toLatLngInfo(), bounds.northeast.toLatLngInfo())
        val location = mapAdapter.getCameraLocation()
        currentLocation = MapLatLng(location.latitude, location.longitude)
        AppSettings.saveLatLng(location.latitude, location.longitude)
        AppSettings.saveSelectedLocationName("Selected location")
        browseOverlay?.let { AppSettings.saveRadius(it.currentRadius) }
        visibleBounds?.let { AppSettings.saveBounds(it) }
        // Becomes null when there is no overlay, and the next use then falls back to the default
        // radius.
        searchRadius = browseOverlay?.currentRadius
        viewModel.hasLoadedOnce = true
        MainActivity.needsRefresh = true
        // launch only schedules the coroutine, so hasError is cleared on the next line before
        // moveCameraToLocation and fetchMapItems run. Passing true makes moveCameraToLocation use
        // the visibleBounds saved above.
        refreshItems(true)
        viewModel.hasError.value = false
    }

    /**
     * Hands the adapter a copy, so clearing pendingItems later doesn't change the list the adapter
     * holds.
     */
    fun showItems(list: ArrayList<Item>) {
        showItemList()
        adapter.setItems(ArrayList(list))
        binding!!.itemList.scrollToPosition(0)
    }

    /**
     * Draws a transparent circle of searchRadius around the point and animates the camera to the
     * zoom that getCircleZoom reports for that circle. For example, a radius of 2.5 km gives a
     * 2500 m circle. It does nothing when the fragment is detached or either coordinate is exactly
     * 0.0.
     */
    fun showLocationMarker(latLng: MapLatLng?) {
        if (!isAdded) return
        if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            val latitude = latLng.latitude
            val longitude = latLng.longitude
            if (searchRadius == null) searchRadius = DimensionUtils.getDefaultRadius()
            selectedMarkerId?.let { mapAdapter.removeCircle(it) }
            val radiusMeters = searchRadius!! * 1000
            val circleId = mapAdapter.addCircle(
                latLng,
                radiusMeters,
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            )
            selectedMarkerId = circleId
            mapAdapter.animateCamera(
                MapLatLng(latitude, longitude),
                mapAdapter.getCircleZoom(circleId!!),
                MapFragmentObserverCallback(this, 0),
                MapFragmentObserverCallback(this, 1)
            )
        }
    }

    /**
     * The error view fades out over 250 ms, and the location layout fades in after a 250 ms delay
     * so the two fades don't overlap. isErrorVisible is cleared at once, not when the fade ends.
     */
    fun switchToLocationLayout() {
        binding!!.errorView
            .animate()
            .alpha(0f)
            .setDuration(250L)
            .setListener(
                AnimatorCallbacks().apply {
                    onEnd = AnimatorEndListener(this@BrowseMapFragment, 3)
                }
            )
        isErrorVisible = false
        binding!!.locationLayout
            .animate()
            .alpha(1f)
            .setDuration(250L)
            .setListener(
                AnimatorCallbacks().apply {
                    onStart = AnimatorEndListener(this@BrowseMapFragment, 4)
                }
            )
            .setStartDelay(250L)
    }

    /**
     * With a usable location it redraws the circle and then picks a camera target. Saved
     * visibleBounds are used when animate is true. The stored browse bounds are used when they are
     * set and the location name is "Selected location". Otherwise the camera centers on the point
     * at the circle's zoom. A null point or a zero coordinate moves the camera to the user's
     * bounds instead.
     */
    fun moveCameraToLocation(latLng: MapLatLng?, animate: Boolean) {
        if (!isAdded) return
        val widthPixels = resources.displayMetrics.widthPixels
        val heightPixels = resources.displayMetrics.heightPixels
        if (latLng != null && latLng.latitude != 0.0 && latLng.longitude != 0.0) {
            val latitude = latLng.latitude
            val longitude = latLng.longitude
            if (searchRadius == null) searchRadius = DimensionUtils.getDefaultRadius()
            val radiusMeters = searchRadius!! * 1000
            // The value compared against depends on PriceFormatter.usesCompactFormat():
            // dpToPx(20.0) in that case, otherwise 30.0.
            val defaultRadius = if (PriceFormatter.usesCompactFormat()) dpToPx(20.0) else 30.0
            // With the default radius the camera follows the marker circle instead of saved bounds
            if (searchRadius == defaultRadius) {
                showLocationMarker(MapLatLng(latitude, longitude))
                return
            }
            selectedMarkerId?.let { mapAdapter.removeCircle(it) }
            selectedMarkerId = mapAdapter.addCircle(
                latLng,
                radiusMeters,
                ContextCompat.getColor(requireContext(), android.R.color.transparent)
            )
            // When animate is true the camera only moves if visibleBounds is set. Either way the
            // method returns here without reading the stored bounds.
            if (animate) {
                val bounds = visibleBounds
                if (bounds != null) {
                    mapAdapter.updateCameraPosition(CameraUpdateOptions(bounds = bounds, width = widthPixels, height = heightPixels))
                }
                return
            }
            // Each stored corner is a Double saved as its raw Long bits under the preference
            // prefix plus a key. A missing key decodes to 0.0, since Double.fromBits(0.0.toBits())
            // is 0.0.
            val latitude1 = run {
                val prefs = AppSettings.getPrefs()
                val key = AppSettings.getPreferenceKeyPrefix() + "_browseMapNorthEastLat"
                Double.fromBits(prefs.getLong(key, 0.0.toBits()))
            }
            val longitude1 = run {
                val prefs = AppSettings.getPrefs()
                val key = AppSettings.getPreferenceKeyPrefix() + "_browseMapNorthEastLng"
                Double.fromBits(prefs.getLong(key, 0.0.toBits()))
            }
            val latitude2 = run {
                val prefs = AppSettings.getPrefs()
                val key = AppSettings.getPreferenceKeyPrefix() + "_browseMapSouthWestLat"
                Double.fromBits(prefs.getLong(key, 0.0.toBits()))
            }
            val longitude2 = run {
                val prefs = AppSettings.getPrefs()
                val key = AppSettings.getPreferenceKeyPrefix() + "_browseMapSouthWestLng"
                Double.fromBits(prefs.getLong(key, 0.0.toBits()))
            }
            val northEast = LatLngInfo(latitude1, longitude1)
            val southWest = LatLngInfo(latitude2, longitude2)
            // The builder puts the corners back in southwest/northeast order, whatever order the
            // stored values are in.
            val oldBounds = LatLngBounds.builder()
                .include(southWest.toLatLng())
                .include(northEast.toLatLng())
                .build()
            val latLngBounds2 = LatLngBounds2(oldBounds.southwest.toLatLngInfo(), oldBounds.northeast.toLatLngInfo())
            // Bounds that contain (0, 0) are treated as not stored. When all four keys are
            // missing, every corner is 0.0 and the bounds shrink to the single point (0, 0), so
            // this branch is skipped.
            if (!latLngBounds2.contains(MapLatLng(0.0, 0.0)) &&
                AppSettings.getSelectedLocationName().equals("Selected location", ignoreCase = true)
            ) {
                mapAdapter.updateCameraPosition(
                    CameraUpdateOptions(bounds = latLngBounds2, width = widthPixels, height = heightPixels),
                    animate = false
                )
                return
            }
            // Centers on the point with the zoom that fits the circle just added, which is why
            // selectedMarkerId is non-null here.
            val options = CameraUpdateOptions(LatLngInfo(latitude, longitude))
            val zoom = mapAdapter.getCircleZoom(selectedMarkerId!!)
            mapAdapter.updateCameraPosition(options, zoom)
            return
        }
        // Reached when latLng is null or has a zero coordinate. The camera then covers the bounds
        // parsed from the current user.
        val userBounds = viewModel.userRepository.getUser().parseUserBounds()
        mapAdapter.moveCameraToBounds(userBounds, widthPixels, heightPixels)
    }

    /**
     * Resets alpha as well as visibility, because showing the list after a fade could otherwise
     * leave it transparent. It also clears the view model's error flag.
     */
    fun showItemList() {
        binding!!.itemList.alpha = 1f
        binding!!.itemList.visibility = View.VISIBLE
        viewModel.hasError.value = false
    }

    /**
     * The message and action button are made visible first, and each branch hides what it doesn't
     * use: GenericError hides the message and NoResultsLocationError hides the button. An error
     * matching no branch keeps the previous texts. The panel fades in over 250 ms, the location
     * layout is hidden at once, and the error is kept in error.
     */
    fun showErrorState(error: ApiError) {
        binding!!.errorMessage.visibility = View.VISIBLE
        binding!!.errorActionBtn.visibility = View.VISIBLE
        when (error) {
            is GenericError -> {
                binding!!.errorTitle.setText(R.string.generic_err_undefined_error)
                binding!!.errorMessage.visibility = View.GONE
                binding!!.errorActionBtn.setText(R.string.browse_list_no_internet_action_text)
                binding!!.errorActionBtn.setOnClick(FragmentAction(this, 5))
            }
            is NoInternetError -> {
                binding!!.errorTitle.setText(R.string.browse_list_no_internet_title)
                binding!!.errorMessage.setText(R.string.browse_list_no_internet_message)
                binding!!.errorActionBtn.setText(R.string.browse_list_no_internet_action_text)
                binding!!.errorActionBtn.setOnClick(FragmentAction(this, 6))
            }
            is NoResultsFilterError -> {
                binding!!.errorTitle.setText(R.string.browse_list_error_no_results_filter_title)
                binding!!.errorMessage.setText(R.string.browse_list_error_no_results_filter_message)
                binding!!.errorActionBtn.visibility = View.VISIBLE
                binding!!.errorActionBtn.setText(R.string.browse_list_error_no_results_filter_action_text)
                binding!!.errorActionBtn.setOnClick(FragmentAction(this, 7))
            }
            is NoResultsLocationError -> {
                binding!!.errorTitle.setText(R.string.browse_list_error_no_results_location_title)
                binding!!.errorMessage.setText(R.string.browse_list_error_no_results_location_message)
                binding!!.errorActionBtn.visibility = View.GONE
            }
            is NoLocationSelectedError -> {
                binding!!.errorTitle.setText(R.string.browse_list_error_no_location_selected_title)
                binding!!.errorMessage.setText(R.string.browse_list_error_no_location_selected_message)
                binding!!.errorActionBtn.setText(R.string.browse_list_error_no_location_selected_action_text)
                binding!!.errorActionBtn.setOnClick(FragmentAction(this, 8))
            }
            else -> {}
        }
        binding!!.errorView
            .animate()
            .alpha(1f)
            .setDuration(250L)
            .setListener(
                AnimatorCallbacks().apply {
                    onStart = AnimatorEndListener(this@BrowseMapFragment, 2)
                }
            )
        binding!!.locationLayout.visibility = View.GONE
        isErrorVisible = true
        this.error = error
    }

    /**
     * Opens the item's details, passing its item id, the source "MAP" and the screen name
     * "Screen_Browse_Map".
     */
    fun openItemDetails(item: Item) {
        ActivityHelper.openDetails(
            requireActivity(), item.information.itemId,
            null,
            "MAP",
            openedFrom = "Screen_Browse_Map"
        )
    }

    /**
     * The bottom sheet receives the store id and the opening screen as arguments, and is shown on
     * the parent fragment manager under the tag "ZenmeLixFragment".
     */
    fun showZenmeLix(item: Item) {
        ZenmeLixBottomSheet().apply {
            arguments = bundleOf("storeId" to item.store.store_id, "openedFrom" to "Screen_Browse_Map")
        }.show(parentFragmentManager, "ZenmeLixFragment")
    }

    /**
     * Reports the map screen view together with the current filter state: search text, time
     * filter, categories, sold-out hiding and dietary preferences.
     */
    fun trackScreenView() {
        val currentFilterState = filtersViewModel.filterHolder.current
        viewModel.trackEvent(
            TrackingEvent.SCREEN_MAP,
            mapOf(
                AnalyticsKey.HAS_SEARCH to currentFilterState.hasSearchText(),
                AnalyticsKey.HAS_TIME_FILTER to currentFilterState.hasTimeFilter(),
                AnalyticsKey.SELECTED_CATEGORY to currentFilterState.categories,
                AnalyticsKey.HIDE_SOLD_OUT to currentFilterState.hideSoldOut,
                AnalyticsKey.SELECTED_DIET_TYPE to currentFilterState.dietaryPreferences
            )
        )
    }

    /**
     * The overlay container is added last to the root with MATCH_PARENT (-1) in both directions,
     * so it covers the earlier children with the translucent white color. The MapView is created
     * in code by MapViewHolder and placed inside browseMapViewContainer.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BrowseMapBinding.inflate(inflater, container, false)
        overlayContainer = activity?.let { FrameLayout(it) }
        overlayContainer?.setBackgroundColor(
            ResourcesCompat.getColor(resources, R.color.color_transparent_white_70, null)
        )
        (binding!!.root as ViewGroup).addView(overlayContainer, ViewGroup.LayoutParams(-1, -1))
        val context = requireContext()
        mapViewAdapter = MapViewHolder(context)
        mapView = mapViewAdapter.mapView
        binding!!.browseMapViewContainer.addView(mapView)
        browseOverlay = binding!!.browseOverlay
        return binding!!.root
    }

    /**
     * job is cancelled first so no launched coroutine touches the map while it is torn down. The
     * lateinit checks skip the map cleanup when the map parts were never set.
     */
    override fun onDestroy() {
        job.cancel()
        cleanupHolder.value.dismiss()
        if (::mapViewAdapter.isInitialized) mapViewAdapter.onDestroy()
        markerManager?.clearMarkers()
        if (::mapAdapter.isInitialized) (mapAdapter as MapController).map.clear()
        super.onDestroy()
    }

    /**
     * MapView needs its host's lifecycle events forwarded, so low-memory, pause and save-state
     * calls are passed on to mapViewAdapter.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        mapViewAdapter.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        mapViewAdapter.onPause()
    }

    /**
     * If the fragment isn't visible yet, onResume runs again every 200 ms until it is, while the
     * fragment stays resumed.
     */
    override fun onResume() {
        super.onResume()
        // Retry shortly when the fragment isn't on screen yet, or its map hasn't reported ready
        if (!isVisible || !::mapAdapter.isInitialized) { Handler().postDelayed({ if (isResumed) onResume() }, 200L); return }
        mapViewAdapter.onResume()
        trackScreenView()
        viewModel.eventTrackingManager.trackEvent(TrackingEvent.BRAZE_MAP_SCREEN_SHOWN, null)
        browseOverlay?.visible = true
        // When the stored location name is "No selected location", the error panel asks the user
        // to pick one and nothing is loaded.
        if (AppSettings.getSelectedLocationName() == "No selected location") {
            showErrorState(NoLocationSelectedError)
            return
        }
        // With a fresh cache and no refresh pending, the items kept from the last fetch are shown
        // again without a request. Otherwise isRefreshing is reset and the coroutine resolves the
        // stored location, moves the camera without animation and fetches.
        if (!viewModel.isCacheExpired && !viewModel.isRefreshing) {
            if (pendingItems.hasItems()) {
                binding!!.locationLayout.visibility = View.GONE
                showItemList()
                adapter.setItems(ArrayList(pendingItems))
            } else if (pendingItems.isEmpty()) {
                overlayContainer?.visibility = View.GONE
            }
        } else {
            viewModel.isRefreshing = false
            launch {
                currentLocation = resolveLatLng()
                moveCameraToLocation(currentLocation, false)
                fetchMapItems()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapViewAdapter.onSaveInstanceState(outState)
    }

    /**
     * mapViewAdapter.onCreate has to run before the map is requested with getMapAsync2. The card
     * list scrolls horizontally, the snap helper settles on one card at a time, and the scroll
     * listener gets the same layout manager the list uses.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewAdapter.onCreate(savedInstanceState)
        mapViewAdapter.getMapAsync2(FragmentAction(this, 3))
        mapView.visibility = View.VISIBLE
        browseOverlay?.visibility = View.VISIBLE
        adapter = MapItemsAdapter(this)
        binding!!.itemList.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding!!.itemList.addItemDecoration(ItemSpacingDecoration(requireContext()))
        binding!!.itemList.layoutManager = linearLayoutManager
        LinearSnapHelper().attachToRecyclerView(binding!!.itemList)
        binding!!.itemList.addOnScrollListener(ItemListScrollListener(linearLayoutManager, this))
        // Redraws the search circle around currentLocation and animates the camera back to it.
        binding!!.backToMarkerBtn.setOnClickListener { showLocationMarker(currentLocation) }
        binding!!.useLocationBtn.setOnClick(FragmentAction(this, 4))
    }

    /**
     * forceRefresh is passed as moveCameraToLocation's animate flag: true moves the camera to
     * visibleBounds, false reads the stored browse bounds.
     */
    fun refreshItems(forceRefresh: Boolean) {
        launch {
            moveCameraToLocation(currentLocation, forceRefresh)
            fetchMapItems()
        }
    }

    /** A frame of the picked card's marker animation is drawn: the search circle hides so the marker reads. */
    fun markerAlphaVisible() {
        browseOverlay?.let { ViewUtils.setVisible(it, false) }
    }

    /** The camera reached the picked card's item: the card list stays on screen. */
    fun protectBottomPanel() {
        showItemList()
    }

    /** The camera move to the picked card's item was cut short: the zoom and the circle follow the camera. */
    fun mapAnimationFinished() {
        zoomLevel = mapAdapter.getZoom()
        browseOverlay?.updateRadius()
    }
}
