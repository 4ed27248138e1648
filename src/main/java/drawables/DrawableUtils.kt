package drawables

import android.content.Context
import android.os.Build
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/**
 * Drawables looked up through a context, vector drawables included.
 */
object DrawableUtils {
    @JvmStatic
    fun getDrawable(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)

    // Dialogs take back callbacks through OnBackInvokedDispatcher from Android 13 (API 33) on.
    @JvmStatic
    fun supportsBackInvokedDispatcher(): Boolean = Build.VERSION.SDK_INT >= 33
}
