package com.app.tgtg.activities.main.fragments.browse.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.location.Location
import android.util.AttributeSet
import android.view.View
import app.discover.view.DimensionUtils
import app.map.MapController
import com.app.tgtg.R
import colors.ContextColors
import extensions.milesToKm
import app.map.api.MapAdapter
import qc.MapLatLng
import app.locale.PriceFormatter
import kotlin.math.pow
import kotlin.math.sqrt

class BrowseMapOverlay(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    internal var cacheBitmap: Bitmap? = null
    /**
     * Cache Canvas to draw using Porterduff function on it.
     */
    internal var cacheCanvas: Canvas? = null

    /**
     * Paint used to draw the cacheBitmap
     */
    private val bitmapPaint = Paint()

    /**
     * Paint used to draw the radius circle
     */
    private val circlePaint = Paint().apply {
        style = Paint.Style.STROKE
        pathEffect = DashPathEffect(floatArrayOf(DimensionUtils.dpToPx(8).toFloat(), DimensionUtils.dpToPx(8).toFloat()), 0f)
        color = ContextColors.getColor(context, R.color.primary_30)
        strokeWidth = DimensionUtils.dpToPx(3).toFloat()
    }

    private var radius: Double = 10000.0
    var circleRadius = 0.0

    /**
     * Read once at construction, while maxDistance and minDistance check the setting on every
     * access.
     */
    internal val imperialUnits : Boolean = PriceFormatter.usesImperialUnits()

    private var map : MapAdapter? = null
    var visible = false

    /**
     * In meters: 30 * 1000 = 30000 in metric mode. Imperial mode scales 20.0.milesToKm() by 1000.
     */
    private val maxDistance: Double
        get() = (if (PriceFormatter.usesImperialUnits()) 20.0.milesToKm() else 30.0) * 1000

    private val minDistance: Double
        get() = (if (PriceFormatter.usesImperialUnits()) 1.0.milesToKm() else 1.0) * 1000

    /**
     * Must also be a MapController, because updateRadius casts it and would throw otherwise.
     */
    fun setMap(map: MapAdapter) {
        this.map = map
    }

    fun updateRadius() {
        if (map == null)
            return

        (map as MapController?)?.getZoom()

        val metersPerMile: Int = 1609 // 1609m in a mile
        val roadPixelRatio: Int = 10 // 1 circlePixel for every 10 roadPixels

        //Get middle pixel location
        val middleCircleLatLng: MapLatLng? =
            (map as MapController?)?.screenToLatLng(Point(width / 2, height / 2))

        // Get a reference location on the road 10 pixels below
        val referenceLocationLatLng: MapLatLng? =
            (map as MapController?)?.screenToLatLng(Point(width / 2, (height / 2) + roadPixelRatio))

        // Convert middlePixels latlng to location
        val middleLocation = Location("Middle point").apply {
            // Throws if screenToLatLng returns null.
            latitude = middleCircleLatLng?.latitude!!
            longitude = middleCircleLatLng.longitude
        }

        // Convert roadPixels 10 pixels below middle point to a location
        val referenceLocation = Location("Offset point").apply {
            latitude = referenceLocationLatLng?.latitude!!
            longitude = referenceLocationLatLng.longitude
        }

        // Calculate the length from the centre to a corner of the visible screen
        val visibleWidth = width / 2
        val visibleHeight = height / 2
        // Half-diagonal in pixels. For example, 1080x1920 gives sqrt(540² + 960²) ≈ 1101.
        val visibleDistanceInPixels = sqrt(visibleWidth.toFloat().pow(2) + visibleHeight.toFloat().pow(2)).toInt()

        // Calculate the distance in meters between 10 pixels (referenceLocations) and multiply by the length of pan diagonal
        val metersPerPixel = middleLocation.distanceTo(referenceLocation) / roadPixelRatio
        val visibleDistanceInMeters = (visibleDistanceInPixels*metersPerPixel).toDouble()

        // Determine if we're beyond circleRadius
        when {
            // For example, 40 m per pixel gives 1101 * 40 = 44040 m, which is over 30000, so
            // circleRadius = 750 px and radius = 30. This branch needs a positive distance, so
            // metersPerPixel is non-zero here.
            visibleDistanceInMeters > maxDistance -> {
                circleRadius = maxDistance / metersPerPixel
                radius = maxDistance / (if (imperialUnits) metersPerMile else 1000)
                visibility = VISIBLE
                invalidate()
            }
            // Only radius is clamped. circleRadius keeps its previous value and the circle is hidden.
            visibleDistanceInMeters < minDistance -> {
                radius = minDistance / (if (imperialUnits) metersPerMile else 1000)
                visibility = INVISIBLE
            }
            else -> {
                radius = visibleDistanceInMeters / (if (imperialUnits) metersPerMile else 1000)
                visibility = INVISIBLE
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Dropping the cache here is the only way it gets recreated, for example after a size
        // change.
        if (!visible) {
            cacheBitmap = null
            return
        }

        // Sized once from the current view. createBitmap throws if width or height is 0.
        if (cacheBitmap == null) {
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            cacheCanvas = Canvas(cacheBitmap!!)
        }
        // The cached canvas keeps the last frame's pixels, so it is cleared before each redraw.
        cacheCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Always keep circle in middle of the screen
        cacheCanvas?.drawCircle(width / 2f, height / 2f, circleRadius.toFloat(), circlePaint)
        canvas.drawBitmap(cacheBitmap!!, 0f, 0f, bitmapPaint)
    }

    /**
     * This getter and setRadius both apply milesToKm in imperial mode. updateRadius instead stores
     * radius already divided by meters per mile.
     */
    val currentRadius: Double
        get() = if (imperialUnits) radius.milesToKm() else radius

    fun setRadius(radius: Double) {
        this.radius = if (imperialUnits) radius.milesToKm() else radius
    }
}
