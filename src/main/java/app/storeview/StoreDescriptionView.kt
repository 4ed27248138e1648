/*
 * Shows a store's description, its milestone badges and a small fixed map with a marker at the
 * store. The constructor inflates the layout, adds a map view and asks for the map asynchronously.
 * bindStore fills in the text and badges and, if the map is already ready, redraws it through
 * updateMap. The map and the bind can finish in either order, so bindStore saves the store first
 * and the map callback reads it; whichever finishes second draws the marker.
 */
package app.storeview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.checkout3.MilestoneBadgeView
import app.map.bounds.CameraUpdateOptions
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import androidx.viewbinding.ViewBindings
import extensions.isNotNullOrEmpty
import app.ui.setOnSafeClickListener
import extensions.toBitmapDescriptor
import extensions.toLatLng
import app.map.api.MapAdapter
import app.map.MapController
import app.map.MapViewHolder
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import milestone.MealsSavedMilestone
import milestone.MonthsOnPlatformMilestone
import app.databinding.AboutQuizBinding
import utils.Utils
import java.util.Locale

class StoreDescriptionView(context: Context, savedInstanceState: Bundle?) :
    StoreInfoView(context) {
    /**
     * Tier fields are reset on each bind, so a bind whose milestones lack a type shows no badge
     * for that type.
     */
    private var mealsTier: MealsSavedMilestone? = null
    private var monthsTier: MonthsOnPlatformMilestone? = null
    /**
     * Badge views added by the previous bind, kept so that the next bind removes them before
     * adding new ones instead of stacking badges.
     */
    private var monthsBadge: View? = null
    private var mealsBadge: View? = null
    /**
     * Marker from the last updateMap, removed at the start of the next call so that at most one
     * store marker is on the map.
     */
    private var storeMarker: Marker? = null
    /**
     * Reading this before the map-ready callback runs throws UninitializedPropertyAccessException,
     * so updateMap must not be called any earlier.
     */
    lateinit var mapAdapter: MapAdapter
    private val binding: AboutQuizBinding
    private lateinit var mapViewAdapter: MapViewHolder
    /**
     * Kept from the constructor; init passes the constructor parameter itself to the map view's
     * onCreate before this field is assigned.
     */
    private val savedInstanceState: Bundle?

    override fun bindStore(store: StoreInformation) {
        // Assigned before anything else so that updateMap, whether it runs below or later from the
        // map callback, reads this store's location.
        this.store = store
        store.description.let { description ->
            if (description.isNullOrBlank()) {
                (binding.description as TextView).visibility = GONE
            } else {
                (binding.description as TextView).visibility = VISIBLE
                (binding.description as TextView).text = store.description
            }
        }
        // Configure and bind milestone badges
        mealsTier = null
        monthsTier = null
        // A null or empty milestone list hides the whole badge area; otherwise each badge row's
        // visibility is decided below.
        if (store.milestones.isNotNullOrEmpty()) {
            (binding.badgeLayout as LinearLayout).visibility = VISIBLE
            // Types are matched case-insensitively and unknown types are ignored; if a type
            // appears twice, the later entry wins.
            store.milestones?.forEach { milestone ->
                when (milestone.type?.uppercase(Locale.getDefault())) {
                    // Check for milestone types and their corresponding tiers
                    "MEALS_SAVED" -> {
                        // A missing or non-numeric value counts as 0, so such a milestone gets a
                        // tier only if some tier's threshold is 0 or less.
                        val mealsSavedCount = milestone.value?.toIntOrNull() ?: 0
                        // Enums compare by declaration order, so this walks the tiers from the
                        // last declared to the first and keeps the first whose threshold is at
                        // most the count, or null if none is. For example, with tiers declared at
                        // 10, 50 and 100 and a count of 60, the 50 tier wins.
                        mealsTier =
                            MealsSavedMilestone.values().sortedArrayDescending().firstOrNull { tier ->
                                tier.threshold <= mealsSavedCount
                            }
                    }

                    "MONTHS_ON_PLATFORM" -> {
                        val monthsOnPlatform = milestone.value?.toIntOrNull() ?: 0
                        monthsTier =
                            MonthsOnPlatformMilestone.values().sortedArrayDescending()
                                .firstOrNull { tier ->
                                    tier.threshold <= monthsOnPlatform
                                }
                    }
                }
            }
            if (monthsTier != null && mealsTier != null) {
                // Show a separator if both badges are to be displayed
                (binding.badgeSeparator as View).visibility = VISIBLE
            } else {
                (binding.badgeSeparator as View).visibility = GONE
            }

            // Display months on platform badge
            if (monthsTier != null) {
                (binding.monthOnPlatformLayout as LinearLayout).visibility = VISIBLE
                // The old badge is removed first so that a rebind replaces it; the !! is needed
                // because a mutable property cannot be smart-cast.
                monthsBadge?.let { (binding.monthOnPlatformLayout as LinearLayout).removeView(it) }
                monthsBadge = MilestoneBadgeView(context, monthsTier!!)
                (binding.monthOnPlatformLayout as LinearLayout).addView(
                    monthsBadge
                )
            } else {
                (binding.monthOnPlatformLayout as LinearLayout).visibility = GONE
            }

            // Display meals saved badge
            if (mealsTier != null) {
                (binding.mealSavedLayout as LinearLayout).visibility = VISIBLE
                mealsBadge?.let { (binding.mealSavedLayout as LinearLayout).removeView(it) }
                mealsBadge = MilestoneBadgeView(context, mealsTier!!)
                (binding.mealSavedLayout as LinearLayout).addView(mealsBadge)
            } else {
                (binding.mealSavedLayout as LinearLayout).visibility = GONE
            }
        } else {
            (binding.badgeLayout as LinearLayout).visibility = GONE
        }

        // Refresh the map only once it is ready
        if (this::mapAdapter.isInitialized)
            // When the map is not ready yet, the callback in init runs updateMap later and picks
            // up the store assigned above.
            updateMap()

        // Open the store location when the map area is tapped
        (binding.onClickLayout as View).setOnSafeClickListener {
            // The listener captures this bind's store; a later bind installs a new listener with
            // the new address.
            val query = Uri.encode(store.storeLocation.address.streetAddress)
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$query")))
        }
    }

    /**
     * Removes any previous marker and adds one at the store's coordinates when both they and the
     * marker icon exist. It then centres the camera at zoom 16 and locks the map into a styled,
     * non-interactive preview.
     */
    fun updateMap() {
        val latLngInfo = store?.storeLocation?.latLngInfo
        val mapAdapter = this.mapAdapter
        val drawable = ContextCompat.getDrawable(context, R.drawable.system_icon_map_marker)
        storeMarker?.remove()
        storeMarker = null
        if (latLngInfo != null && drawable != null) {
            val markerOptions = MarkerOptions()
            markerOptions.icon(drawable.toBitmapDescriptor())
            markerOptions.position(latLngInfo.toLatLng())
            // The marker goes through the controller's underlying map, so mapAdapter must be a
            // MapController; any other implementation fails this cast.
            storeMarker = (mapAdapter as MapController).map.addMarker(markerOptions)
        }
        mapAdapter.updateCameraPosition(
            CameraUpdateOptions(latLngInfo),
            16F
        )
        val controller = mapAdapter as MapController
        // Style and gesture settings are applied on every call, so each refresh leaves the map
        // styled and fixed in place.
        controller.applyMapStyle(context)
        controller.disableGestures()
        controller.disableMapToolbar()
    }

    init {
        Utils()
        val view = LayoutInflater.from(this.context).inflate(R.layout.store_view_description, this, false)
        addView(view)
        // A missing child view fails the same way a generated view binding does
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val badgeLayout = ViewBindings.findChildViewById(view, R.id.badgeLayout) as LinearLayout? ?: missingView(R.id.badgeLayout)
        val badgeSeparator = ViewBindings.findChildViewById(view, R.id.badgeSeparator) as View? ?: missingView(R.id.badgeSeparator)
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView? ?: missingView(R.id.description)
        val descriptionMapViewContainer = ViewBindings.findChildViewById(view, R.id.descriptionMapViewContainer) as FrameLayout?
            ?: missingView(R.id.descriptionMapViewContainer)
        val mealSavedLayout = ViewBindings.findChildViewById(view, R.id.mealSavedLayout) as LinearLayout? ?: missingView(R.id.mealSavedLayout)
        val monthOnPlatformLayout =
            ViewBindings.findChildViewById(view, R.id.monthOnPlatformLayout) as LinearLayout? ?: missingView(R.id.monthOnPlatformLayout)
        val onClickLayout = ViewBindings.findChildViewById(view, R.id.onClickLayout) as View? ?: missingView(R.id.onClickLayout)
        val title = ViewBindings.findChildViewById(view, R.id.title) as TextView? ?: missingView(R.id.title)
        binding = AboutQuizBinding(
            view as ConstraintLayout, badgeLayout, badgeSeparator, description,
            descriptionMapViewContainer, mealSavedLayout, monthOnPlatformLayout, onClickLayout, title, 9
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The map view is created here and placed in its container before onCreate and the map
        // request below.
        mapViewAdapter = MapViewHolder(this.context)
        // Adding the mapView to display it into the description view
        val mapView = mapViewAdapter.mapView
        (binding.descriptionMapViewContainer as FrameLayout).addView(mapView)

        // Resolving the mapAdapter using mapViewAdapter and adding callback to initialize the map
        with(mapViewAdapter) {
            // Passes the saved state to the map view's own lifecycle before asking for the map.
            onCreate(savedInstanceState)
            getMapAsync2 {
                // The lambda parameter is the ready map's controller. mapAdapter is initialized
                // only here, which is what bindStore checks with isInitialized.
                mapAdapter = it
                // Initialize the map adapter and display the map with necessary configurations
                with(mapAdapter) {
                    updateMap()
                }
            }
        }
        this.savedInstanceState = savedInstanceState
    }
}
