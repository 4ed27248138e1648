package app.map.cluster

import android.animation.ValueAnimator
import logging.ErrorLogger
import app.map.clustering.ClusterableItem
import app.map.marker.BitmapDescriptorImage
import app.map.marker.ClusterMarker

class MarkerAnimationListener(private val renderer: ClusterRenderer, private val clusterItem: ClusterableItem?, private val icons: ArrayList<BitmapDescriptorImage>, private val onUpdate: () -> Unit) : ValueAnimator.AnimatorUpdateListener {

    /**
     * The animated Int is used directly as an index into icons, so the animator's range must stay
     * within 0 to icons.size - 1.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        try {
            // The marker is looked up again on every frame. If clusterItem has no cached marker,
            // the frame is skipped and onUpdate is not called.
            val marker = renderer.getMarker(clusterItem) as ClusterMarker?
            if (marker != null) {
                val value = animator.animatedValue as Int
                val icon = icons[value]
                // Shows the current animation frame as the marker icon, above the other markers
                marker.setIcon(icon)
                marker.zIndex = 2f
                // onUpdate runs only after both calls have been made.
                onUpdate()
            }
        } catch (e: Exception) {
            // Every failure is logged here.
            // Only this frame is dropped; the animator keeps running.
            ErrorLogger.log("getMarker Exception: ${e.stackTraceToString()} ")
        }
    }


}
