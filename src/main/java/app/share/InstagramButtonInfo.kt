/*
 * Bundles an optional icon, label and tag as one immutable value with data-class equality.
 */
package app.share

import android.graphics.drawable.Drawable

data class InstagramButtonInfo(val icon: Drawable?, val label: String?, val tag: Any?)
