/*
 * Small stateless helpers for layout and composition code. They cover modifier factories,
 * measuring one child, path and draw shortcuts, view-model lookups bound to the hosting activity,
 * string building, and mapping event codes to names. Each function works only on its arguments and
 * returns or throws at once.
 */
package app.layout

import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.platform.d2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.j0_2
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui2.PlaceBlock
import blocks.UpdateBlock
import composable.ComposableContent
import drawing.DrawableUtils
import geometry.Offset
import graphics.DrawPath
import graphics.DrawSurface
import graphics.PathWrapper
import measure.Measurable
import measure.MeasureResult
import measure.MeasureScope
import app.image.loader.StringUtils
import modifier.Modifier
import runtime.Composer2
import runtime.ComposerUpdater
import runtime.EnumOrdinals
import app.order2.UserSession

/**
 * Appends LayoutWeight(true) after the existing chain; the require message names the fixed weight
 * 1.0.
 */
fun Modifier.weight(): Modifier {
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    return this.then(LayoutWeight(true))
}

fun Modifier.weightCopy(): Modifier {
    require(1.0f > 0.0) { "invalid weight 1.0; must be greater than zero" }
    return this.then(LayoutWeight(true))
}

fun <T : ViewModel> createViewModel(
    factory: ViewModelProvider.Factory,
    modelClass: Class<T>,
    extras: CreationExtras
): T {
    // Creation goes through the factory's single-argument create, so the factory alone decides how
    // the instance is built.
    return factory.create(modelClass)
}

fun measureWithContent(
    modifier: ContentConstraintsModifier,
    measureScope: MeasureScope,
    measurable: Measurable,
    constraints: Long
): MeasureResult {
    // The incoming constraints and the modifier's content constraints are both passed to o_2.u,
    // and the child is measured with its result. The layout then takes exactly the child's
    // measured width and height and places it through PlaceBlock(2, placeable).
    val contentConstraints = modifier.contentConstraints(measureScope, measurable, constraints)
    modifier.enforcesIncoming()
    val placeable = measurable.measure(kotlin.jvm.internal.o_2.u(constraints, contentConstraints))
    return StringUtils.layout(measureScope, placeable.width, placeable.height, PlaceBlock(2, placeable))
}

fun PathWrapper.addPath(path: PathWrapper) {
    // The other path is added at the offset read from Offset.c. An argument that isn't a
    // PathWrapper raises UnsupportedOperationException.
    val offset = Offset.c
    if (path !is PathWrapper) {
        throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
    }
    this.androidPath.addPath(path.androidPath, Offset.d(offset), Offset.e(offset))
}

fun DrawSurface.drawWithStyle(path: DrawPath) {
    this.draw(path, 1)
}

fun sumOfFour(sum: Int, a1: Int, a2: Int, a3: Int): Int = (sum + a1) + a2 + a3

inline fun <T> readParcelableInto(
    creator: Parcelable.Creator<*>,
    parcel: Parcel,
    list: ArrayList<T>,
    i: Int,
    n: Int
): Int {
    // Reads one object from the parcel's current position and adds it to the list with an
    // unchecked cast to T. It returns i + n, so i = 3 and n = 1 give 4 as a loop's next index.
    list.add(creator.createFromParcel(parcel) as T)
    return i + n
}

/**
 * Both the factory and the store come from requireActivity(), so every fragment of that activity
 * shares the resulting view models. Calling either before the fragment is attached throws
 * IllegalStateException.
 */
fun Fragment.getViewModelFactory(s: String): ViewModelProvider.Factory =
    requireActivity().getDefaultViewModelProviderFactory()

fun Fragment.getViewModelStore2(s: String): ViewModelStore = requireActivity().getViewModelStore()

fun Exception.appendExceptionMessage(sb: StringBuilder): String {
    // A null message is appended as the text "null". The result holds the builder's whole content,
    // including anything already in it.
    sb.append(this.message)
    return sb.toString()
}

fun concatWithInt(a: String, b: Int, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun concat(a: String, b: String): String {
    return a + b
}

fun concat3(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

fun appendIntAndChar(sb: StringBuilder, b: Int, c: Char): String {
    sb.append(b)
    sb.append(c)
    return sb.toString()
}

fun appendLongAndString(sb: StringBuilder, b: Long, c: String): String {
    sb.append(b)
    sb.append(c)
    return sb.toString()
}

fun appendFour(sb: StringBuilder, a: String, b: String, c: String, d: String): String {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
    return sb.toString()
}

fun builderWithInt(a: String, b: Int, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

fun builderOfThree(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

fun builderOfFive(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(d).append(e)
}

fun createState(
    composer: Composer2,
    value: d2_2,
    update: UpdateBlock,
    checkedComposer: Composer2,
    parameterName: String,
    updaterComposer: Composer2
): ComposerUpdater {
    // The update block is applied and finished on the first composer before the updater is built.
    // The returned ComposerUpdater wraps updaterComposer, not composer.
    DrawableUtils.update(composer, value, update)
    composer.finishUpdate()
    return ComposerUpdater(updaterComposer)
}

fun invokeContent(
    changed: Int,
    content: ComposableContent,
    updater: ComposerUpdater,
    composer: Composer2,
    key: Int
) {
    // The content is invoked before the group with key is started.
    content.invoke(updater, composer, changed)
    composer.startGroup(key)
}

fun Any?.throwClassCast(): Nothing = throw ClassCastException()

/**
 * Codes 1 to 10 map to fixed names. Any other code, including zero and negatives, returns the text
 * "null", not a null reference.
 */
fun Int.getEventName(): String {
    return when (this) {
        1 -> "CollectionTimeChangedSingle"
        2 -> "CollectionTimesChanged"
        3 -> "ReservationChanged"
        4 -> "ReservationsChanged"
        5 -> "ActiveOrderBannerAndPopup"
        6 -> "VoucherBannerAndPopup"
        7 -> "Manufacturer"
        8 -> "ConfirmEmail"
        9 -> "FavoriteForSale"
        10 -> "ManufacturerNewItems"
        else -> "null"
    }
}

fun _values(): IntArray {
    return EnumOrdinals.ofCount(10)
}

fun j0_2?.throwIfNotNullOwner() {
    if (this != null) throw ClassCastException()
}

fun Any?.throwIfNotNull() {
    if (this != null) throw ClassCastException()
}

fun doNothing() {
}

fun noOpStub() {
}
