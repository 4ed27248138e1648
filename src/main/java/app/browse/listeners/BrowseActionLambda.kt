/*
 * Runs one of eleven no-argument actions against BrowseMapFragment, chosen by kind. Kinds 0/1, 5/6
 * and 7/8 share identical bodies. Most branches return Unit, but kind 2 returns the cached zoom
 * level and the default returns a new ProgressController, which needs the fragment attached since
 * requireContext throws otherwise.
 */
package app.browse.listeners

import android.view.View
import app.analytics3.AnalyticsKey
import app.analytics3.TrackingEvent
import app.checkout3.ProgressController
import app.map.MapController
import kotlin.jvm.internal.Lambda
import app.ui.ViewUtils
import vm.r0_2

class BrowseActionLambda(
    val owner: BrowseMapFragment,
    val kind: Int
) : Function0<Any?>, Lambda<Any?>(0) {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // A null overlay makes the hide step a silent no-op.
                owner.browseOverlay?.let { ViewUtils.setVisible(it, false) }
                Unit
            }
            1 -> {
                owner.browseOverlay?.let { ViewUtils.setVisible(it, false) }
                Unit
            }
            2 -> owner.zoomLevel
            3 -> {
                owner.clusterManagerAdapter.manager.update()
                Unit
            }
            4 -> {
                // This caches the map's zoom on the fragment so kind 2 can return it later. The
                // cast throws if mapAdapter is not a MapController.
                owner.zoomLevel = (owner.mapAdapter as MapController).getZoom()
                owner.browseOverlay?.updateRadius()
                owner.binding!!.locationLayout.visibility =
                    View.VISIBLE
                Unit
            }
            5 -> {
                // The flag is set before refreshMap runs, so refreshMap sees it set.
                // AnimatorEndListener kind 0 clears it again.
                owner.isPendingRefresh = true
                owner.refreshMap()
                Unit
            }
            6 -> {
                owner.isPendingRefresh = true
                owner.refreshMap()
                Unit
            }
            7 -> {
                owner.browseViewModel.hasError.i(false)
                Unit
            }
            8 -> {
                owner.browseViewModel.hasError.i(false)
                Unit
            }
            9 -> {
                // The event is tracked with the GPS flag set to true before the selected location
                // is updated, so the event is recorded before that update runs.
                owner.browseViewModel.trackEvent(
                    TrackingEvent.ACTION_UPDATE_LOCATION_MAP,
                    r0_2.b(AnalyticsKey.WAS_GPS to true)
                )
                BrowseMapFragment.updateSelectedLocation(owner)
                Unit
            }
            else -> ProgressController(owner.requireContext())
        }
    }
}
