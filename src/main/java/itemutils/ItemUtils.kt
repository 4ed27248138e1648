/*
 * Shorthands that item rows call: all but isBlankText forward their arguments unchanged to the
 * matching DimensionUtils helper, an extension's receiver becoming its first argument.
 */
package itemutils

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.discover.view.DimensionUtils
import com.app.tgtg.model.remote.item.response.Item

// An item's name, stock badge and pictures as list rows show them.
fun Context.getItemName(item: Item): String = DimensionUtils.getItemName(this, item)

fun Context.getStockText(item: Item, spoken: Boolean): String = DimensionUtils.getStockText(this, item, spoken)

fun Context.getStockBackground(item: Item, spoken: Boolean): Drawable? = DimensionUtils.getStockBackground(this, item, spoken)

fun getStockColor(item: Item, spoken: Boolean): Int = DimensionUtils.getStockTextColor(item, spoken)

val Item.isAvailable: Boolean
    get() = DimensionUtils.isAvailable(this)

/**
 * Built on Kotlin's isNullOrBlank: null, empty and whitespace-only text all count as blank, so "
 * " gives true and " a " false.
 */
fun String?.isBlankText(): Boolean = isNullOrBlank()

fun ImageView.resetImage() = DimensionUtils.resetImage(this)

fun loadImage(url: String?, view: ImageView) = DimensionUtils.loadCoverImage(url, view)

fun loadLogo(url: String?, view: ImageView) = DimensionUtils.loadLogoImage(url, view)
