package extensions

import android.content.res.Resources

// A distance given in miles, in kilometres (1 mile is about 1.609 km)
fun Double.milesToKm(): Double = this * 1.609

// Density-independent pixels in screen pixels
val Int.dpToPx: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
