package app.ui.tasks

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * Fonts and colours read from resources without a theme.
 */
object FontResolver {
    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = ResourcesCompat.getFont(context, id)

    @JvmStatic
    fun getColor(resources: Resources, id: Int): Int = ResourcesCompat.getColor(resources, id, null)
}
