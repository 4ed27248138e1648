package pn

import android.content.Context
import android.graphics.drawable.Drawable
import drawables.DrawableUtils

/** The drawable [id] through this context, vector drawables included. */
fun Context.getDrawableCompat(id: Int): Drawable? = DrawableUtils.getDrawable(this, id)
