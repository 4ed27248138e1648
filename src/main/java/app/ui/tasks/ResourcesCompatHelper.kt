package app.ui.tasks

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat

/**
 * Drawables read from resources with the given theme (null for none).
 */
object ResourcesCompatHelper {
    @JvmStatic
    fun getDrawable(resources: Resources, id: Int, theme: Resources.Theme?): Drawable? =
        ResourcesCompat.getDrawable(resources, id, theme)
}
