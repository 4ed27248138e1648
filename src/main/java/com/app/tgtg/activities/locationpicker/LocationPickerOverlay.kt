package com.app.tgtg.activities.locationpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.discover.view.DimensionUtils
import colors.ContextColors
import com.app.tgtg.R

/**
 * Drawn over the location picker's map: the search radius as a circle around the map centre (the
 * centre moved up by the bottom sheet's offset) and the centre marker. While the radius changes,
 * [animationProgress] grows the circle from the centre and [drawHighlight] rings it.
 */
class LocationPickerOverlay(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    var animationProgress = 1f
    var secondaryProgress = 0f
    var drawHighlight = false
    var isChangingDistance = false

    private var offset = 0
    private var map: Any? = null
    private var markerVisible = true
    private var latitude = 0.0

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextColors.getColor(context, R.color.primary_30)
        alpha = 60
    }

    private val highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextColors.getColor(context, R.color.primary_30)
        strokeWidth = DimensionUtils.dpToPx(3).toFloat()
    }

    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = ContextColors.getColor(context, R.color.primary_30)
    }

    /** The bottom sheet covers this many pixels of the map's bottom: the centre moves up by half. */
    fun setOffset(offset: Int) {
        this.offset = offset
        invalidate()
    }

    fun setMap(map: Any) {
        this.map = map
    }

    fun hideMarker() {
        markerVisible = false
        invalidate()
    }

    fun showMarker() {
        markerVisible = true
        invalidate()
    }

    /** The map's centre is now at [latitude]: the circle is redrawn there. */
    fun moveToLatitude(latitude: Double) {
        this.latitude = latitude
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centreX = width / 2f
        val centreY = (height - paddingBottom - offset) / 2f
        val radius = (minOf(width, height - offset) / 2f - DimensionUtils.dpToPx(16)) * animationProgress
        if (radius > 0) {
            canvas.drawCircle(centreX, centreY, radius, circlePaint)
            if (drawHighlight) {
                canvas.drawCircle(centreX, centreY, radius + secondaryProgress * DimensionUtils.dpToPx(8), highlightPaint)
            }
        }
        if (markerVisible) {
            canvas.drawCircle(centreX, centreY, DimensionUtils.dpToPx(6).toFloat(), markerPaint)
        }
    }
}
