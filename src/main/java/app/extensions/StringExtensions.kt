package app.extensions

import android.content.Context
import android.content.res.Resources
import app.discover.view.DimensionUtils

// The opening tag of a link to this address; strings close it with "</a>"
fun String.escapeHtml(): String = "<a href=\"$this\">"

val Int.pxFromDp: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Context.isOnline(): Boolean = DimensionUtils.isOnline(this)
