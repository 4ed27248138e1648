package util

import android.content.res.Resources

// Density-independent pixels in screen pixels
fun dpToPx(dp: Double): Double = dp * Resources.getSystem().displayMetrics.density
