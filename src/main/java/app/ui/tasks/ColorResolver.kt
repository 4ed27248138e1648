package app.ui.tasks

import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat

/** A colour resource's value, without a theme. */
object ColorResolver {
    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
