/*
 * Draws map markers for clusterable items and decides when a group is shown as a cluster. The base
 * renderer calls the item hooks, and this class uses them to pick marker icons and to record each
 * item's marker. animateMarker plays a short icon animation on one selected marker. Precomputed
 * frame lists are stepped through by a ValueAnimator whose listener calls back into this renderer
 * for the marker. The recorded markers and the current animator are shared state, and clearMarkers
 * resets both.
 */
package app.map.cluster

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import colors.ContextColors
import androidx.core.content.ContextCompat as ContextCompatHelper
import app.ui.tasks.ResourcesCompatHelper
import app.functions.SizeSteps
import logging.ErrorLogger
import app.map.clustering.Cluster
import app.map.clustering.ClusterManager
import app.map.clustering.ClusterableItem
import app.map.clustering.render.ClusterRendererBase
import app.map.marker.BitmapDescriptorImage
import app.map.marker.ClusterMarker
import app.map.marker.MarkerOptions
import app.map.model.ClusterItem
import app.map.model.ClusterItemImpl
import app.mapview.MapHandle
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import com.google.android.gms.maps.model.BitmapDescriptorFactory

class ClusterRenderer(
    private val context: Context,
    map: MapHandle,
    private val clusterManager: ClusterManager,
    private val useItemIcons: Boolean,
    private val zoomLevelProvider: () -> Float
) : ClusterRendererBase(context, map, clusterManager), AnimationEndListener {

    /**
     * Filled by onClusterItemRendered and emptied only by clearMarkers.
     */
    private val markerData = HashMap<ClusterableItem, ClusterMarker>()
    /**
     * Holds the running or most recent marker animation, so a new one can cancel it first.
     */
    private var animator: ValueAnimator? = null

    /**
     * Both icons are built once at construction, at the drawables' intrinsic size.
     */
    private val availableIcon = drawableToIcon(ContextCompatHelper.getDrawable(context, R.drawable.green_item_circle))
    private val soldOutIcon = drawableToIcon(ContextCompatHelper.getDrawable(context, R.drawable.gray_item_circle))

    /**
     * Holds frames in size order, so an animator index picks a frame.
     */
    private val fewIcons = ArrayList<BitmapDescriptorImage>()

    private val manyIcons = ArrayList<BitmapDescriptorImage>()

    // Builds the scaled icon frames used by the marker animation: gray for "few", green for "many"
    init {
        // If either drawable resolves to null, the loop never runs and both frame lists stay
        // empty.
        ResourcesCompatHelper.getDrawable(context.resources, R.drawable.gray_item_circle, null)?.let { cancelDrawable ->
            val cancelSize = DimensionUtils.dpToPx(28)
            val cancelCanvas = Canvas()
            val cancelBitmap = Bitmap.createBitmap(cancelSize, cancelSize, Bitmap.Config.ARGB_8888)
            cancelCanvas.setBitmap(cancelBitmap)
            cancelDrawable.setBounds(0, 0, cancelSize, cancelSize)
            cancelDrawable.draw(cancelCanvas)
            ResourcesCompatHelper.getDrawable(context.resources, R.drawable.green_item_circle, null)?.let { confirmDrawable ->
                val confirmSize = DimensionUtils.dpToPx(28)
                val confirmCanvas = Canvas()
                val confirmBitmap = Bitmap.createBitmap(confirmSize, confirmSize, Bitmap.Config.ARGB_8888)
                confirmCanvas.setBitmap(confirmBitmap)
                confirmDrawable.setBounds(0, 0, confirmSize, confirmSize)
                confirmDrawable.draw(confirmCanvas)
                // Scales start at 1.0 and continue while the limit allows. Each scale adds one
                // frame to both lists, so fewIcons and manyIcons always have the same length.
                for (scale in generateSequence(1.0f, SizeSteps.next).takeWhile(IconScaleLimit.withinLimit)) {
                    // Frames are scaled from the 28dp bitmaps down to a 19dp base times scale.
                    // Scale 1.0 gives dpToPx(19), and toInt truncates the pixel size.
                    val size = (DimensionUtils.dpToPx(19) * scale).toInt()
                    fewIcons.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(cancelBitmap, size, size, false)))
                    manyIcons.add(BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(confirmBitmap, size, size, false)))
                }
            }
        }
    }

    /**
     * A marker whose removal throws is logged and skipped, so the others are still removed. The
     * animator reference is dropped without being cancelled.
     */
    fun clearMarkers() {
        for (liveStreamItemMarker in markerData.values) {
            runCatching {
                liveStreamItemMarker.remove()
            }.getOrElse {
                ErrorLogger.logError("Exception Ignored: ${it.message}")
            }
        }
        markerData.clear()
        animator = null
    }

    /**
     * When useItemIcons is false, markerOptions is left untouched. Only an available item with at
     * least one unit left gets the green icon and full alpha. Every other case gets the gray icon.
     */
    override fun onBeforeClusterItemRendered(item: ClusterableItem, markerOptions: MarkerOptions) {
        if (useItemIcons) {
            val itemData = (item as ClusterItemImpl).data
            if (itemData is Item) {
                if (DimensionUtils.isAvailable(itemData)) {
                    if (itemData.itemsAvailable > 0) {
                        markerOptions.icon(availableIcon)
                        markerOptions.alpha(1f)
                    } else {
                        markerOptions.icon(soldOutIcon)
                    }
                } else {
                    markerOptions.icon(soldOutIcon)
                }
            } else {
                markerOptions.icon(soldOutIcon)
            }
        }
    }

    /**
     * The first marker recorded for an item is kept, and later renders of that item don't replace
     * it.
     */
    override fun onClusterItemRendered(clusterItem: ClusterableItem, marker: ClusterMarker) {
        if (!markerData.contains(clusterItem))
            markerData[clusterItem] = marker
    }

    override fun shouldRenderAsCluster(cluster: Cluster): Boolean {
        // Above zoom 17 a group must exceed 100 items to cluster, otherwise only 6. For example, 7
        // items cluster at zoom 15 but are drawn singly at zoom 18.
        return if (zoomLevelProvider() > 17f) cluster.size > 100 else cluster.size > 6
    }


    /**
     * Any "whichIcons" value other than "many" selects the gray frames. A null item stops things
     * after the previous animation has been cancelled.
     */
    fun animateMarker(selectedItem: ClusterItem?, whichIcons: String, onAnimationUpdate: () -> Unit) {
        cancelAnimation()
        val item = selectedItem ?: return
        val icons = when (whichIcons) {
            "many" -> manyIcons
            else -> fewIcons
        }
        // Finds the clustering entry wrapping the selected item. If none matches, null is passed
        // on, and the listener then finds no marker.
        val clusterItem = clusterManager.algorithm.items.find { (it as ClusterItemImpl).data == item }
        try {
            // Runs over indices 0 to size-1 in 250 ms at a steady rate. With 5 frames the listener
            // receives 0 through 4 and shows icons[value].
            val valueAnimator = ValueAnimator.ofInt(0, icons.size - 1).apply {
                duration = 250
                interpolator = LinearInterpolator()
                addUpdateListener(MarkerAnimationListener(this@ClusterRenderer, clusterItem, icons, onAnimationUpdate))
            }
            valueAnimator.start()
            animator = valueAnimator
        } catch (e: Exception) {
            ErrorLogger.log("AnimateMarker Exception: ${e.stackTraceToString()} ")
        }
    }

    /**
     * cancel stops a running animation, then reverse plays it backward from where it stopped,
     * stepping the marker back toward frame 0. Clearing the field means a second call won't
     * reverse it again.
     */
    fun cancelAnimation() {
        if (animator?.isRunning == true) animator?.cancel()
        animator?.reverse()
        animator = null
    }

    /**
     * Every cluster gets the same color, whatever its size.
     */
    override fun getColor(clusterSize: Int): Int {
        return ContextColors.getColor(context, R.color.primary_30)
    }

    companion object {

        @JvmStatic
        fun drawableToIcon(drawable: Drawable?): BitmapDescriptorImage {
            val canvas = Canvas()
            // The drawable must not be null, or the !! throws. The bitmap uses the drawable's
            // intrinsic width and height.
            val bitmap = Bitmap.createBitmap(drawable?.intrinsicWidth!!, drawable!!.intrinsicHeight, Bitmap.Config.ARGB_8888)
            canvas.setBitmap(bitmap)
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }
}
