package app.discover.view

import android.content.Context
import android.widget.ImageView

// The list rows' short forms of DimensionUtils' image, size and error-log helpers.

/** Clears the image, so a reused row does not show the previous row's picture. */
fun ImageView.clearImage() = DimensionUtils.clearImage(this)

/** Loads the image at [url] into [view]; a null url leaves it empty. */
fun loadImage(url: String?, view: ImageView) = DimensionUtils.loadImage(url, view)

/** This many dp in pixels on the current screen. */
fun Int.dpToPx(): Int = DimensionUtils.dpToPx(this)

/** Logs [t] as a non-fatal error. */
fun logException(context: Context?, t: Throwable?) = DimensionUtils.logException(context, t)
