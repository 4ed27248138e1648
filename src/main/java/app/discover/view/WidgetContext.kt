package app.discover.view

import android.content.Context

/** Whether the widgets may fetch from the network now (a network is connected). */
fun Context.isCompact(): Boolean = DimensionUtils.isNetworkAvailable(this)
