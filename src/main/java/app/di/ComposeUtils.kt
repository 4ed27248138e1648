package app.di

import android.content.Context
import android.os.Parcelable
import androidx.compose.ui.platform.d2_2
import androidx.fragment.app.Fragment
import app.activity.base.InjectableActivity
import app.adapters.ContextReadyListener
import app.adapters.DialogBuilder
import app.ui.compose.NodeSetter
import caching.CachedProvider
import callbacks.Callback
import com.adyen.checkout.components.ui.Validation
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.material.textfield.TextInputLayout
import composition.Composer2
import composition.ComposerUpdater
import drawing.DrawableUtils
import geometry.AreaSize
import hashing.CheckoutFragment2
import input.EventPhase
import input.EventScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.o_2
import measuring.NodePolicy
import rounding.FloatRounding
import sizing.DbUtil
import styling.StyleFallback
import styling.StyleValue
import styling.UnspecifiedStyle
import styling.WeightedStyleValue
import units.LayoutOrientation
import units.ScaledUnit
import units.ScaledUnitType
import units.ScreenDensity
import units.UnitSize

/**
 * When both values are weighted, the parent's source is kept, with the parent's weight, or local's
 * fallback value if that weight is NaN. A weighted parent with an unweighted local returns the
 * parent. When neither is weighted, the parent gets local as its fallback. A weighted local with
 * an unweighted parent returns local.
 */
fun mergeValue(local: StyleValue, parent: StyleValue): StyleValue {
    return when {
        parent is WeightedStyleValue && local is WeightedStyleValue -> {
            val weight = parent.weight()
            WeightedStyleValue(
                parent.source,
                if (weight.isNaN()) {
                    (StyleFallback(local, 0).invoke() as Number).toFloat()
                } else {
                    weight
                }
            )
        }
        parent is WeightedStyleValue && local !is WeightedStyleValue -> parent
        parent is WeightedStyleValue || local !is WeightedStyleValue -> {
            parent.withFallback(StyleFallback(local, 1))
        }
        else -> local
    }
}
/**
 * The parent is only evaluated when local equals UnspecifiedStyle.instance.
 */
fun resolveIfUnset(local: StyleValue, parent: Function0<StyleValue>): StyleValue {
    return if (local == UnspecifiedStyle.instance) parent.invoke() else local
}
/**
 * An infinite result becomes Int.MAX_VALUE instead of being rounded.
 */
fun toPxInt(px: Float, density: ScreenDensity): Int {
    val converted = density.toPixels(px)
    return if (converted.isInfinite()) Int.MAX_VALUE else FloatRounding.roundToInt(converted)
}

/**
 * UNSPECIFIED maps to UnitSize.UNSPECIFIED instead of having its packed bits converted as numbers.
 */
fun toPxSize(size: Long, density: ScreenDensity): Long {
    return if (size != AreaSize.UNSPECIFIED) {
        DbUtil.sizeOf(
            density.toUnits(AreaSize.width(size)), density.toUnits(AreaSize.height(size))
        )
    } else {
        UnitSize.UNSPECIFIED
    }
}

fun SpMsLocales(size: Long, density: ScreenDensity): Float {
    // 4294967296L is the unit type tag of Sp
    check(ScaledUnitType.sameType(ScaledUnit.typeOf(size), 4294967296L)) { "Only Sp can convert to Px" }
    // For example, fontScale 1.5, value 10 and density 2 give 30 px.
    return density.getFontScale() * ScaledUnit.valueOf(size) * density.getDensity()
}

fun pxToSp(size: Long, density: ScreenDensity): Long {
    return when {
        // UNSPECIFIED maps to AreaSize.UNSPECIFIED instead of being converted.
        size == UnitSize.UNSPECIFIED -> AreaSize.UNSPECIFIED
        else -> o_2.f(
            density.toPixels(UnitSize.width(size)), density.toPixels(UnitSize.height(size))
        )
    }
}
fun runOnMainDispatcher(scope: EventScope, callback: Callback): Any? {
    return scope.await(EventPhase.Main, callback)
}
/**
 * Throws NullPointerException carrying the expression text if the extras are null.
 */
fun Fragment.getViewModelExtras(expression: String) = requireActivity().defaultViewModelCreationExtras.also {
    Intrinsics.checkNotNullExpressionValue(it, expression)
}
fun obj_getClass_name(obj: Any, prefix: String): String {
    // The runtime class is used, so prefix "x:" with a String gives "x:java.lang.String".
    return "$prefix${obj::class.java.name}"
}
fun String_obj_concat_String_this(text1: String, obj: Int, text2 : String?, obj2 : Int):String{
    return "$text1${obj}$text2${obj2}"
}
fun String_concat_object_String_this(text: String, obj: Any?):String{
    return "$text$obj"
}
/**
 * A null argument appears as the text "null".
 */
fun String_concat_String(txt1: String?, txt2: String?, txt3: String?):String{
    return "$txt1$txt2$txt3"
}

fun plan(
    composer: Composer2,
    composerName: String,
    policyComposer: Composer2,
    policy: NodePolicy,
    policySetter: NodeSetter,
    densityComposer: Composer2,
    density: ScreenDensity,
    densitySetter: NodeSetter,
    orientationComposer: Composer2,
    orientation: LayoutOrientation,
    orientationSetter: NodeSetter,
    platformComposer: Composer2,
    platformValue: d2_2,
    platformSetter: NodeSetter,
    checkedComposer: Composer2,
    checkedName: String,
    updaterComposer: Composer2,
): ComposerUpdater {
    // The four setters are applied before endNode closes the node; keep this order.
    Intrinsics.checkNotNullParameter(composer, composerName)
    DrawableUtils.applyUpdate(policyComposer, policy, policySetter)
    DrawableUtils.applyUpdate(densityComposer, density, densitySetter)
    DrawableUtils.applyUpdate(orientationComposer, orientation, orientationSetter)
    DrawableUtils.applyUpdate(platformComposer, platformValue, platformSetter)
    composer.endNode()
    Intrinsics.checkNotNullParameter(checkedComposer, checkedName)
    return ComposerUpdater(updaterComposer)
}

fun createFlowOfFrames(gameDirector: ApplicationComponentImpl, numFrames: Int) =
    CachedProvider.of(ComponentProvider(gameDirector, numFrames))

fun configureAnalytics(config: DialogBuilder, settings: j3_2) = settings.run {
    i(config.create())
    c()
}

fun showValidationError(isEmptyAmount: Validation.Invalid, context: Context, amountInputLayout: TextInputLayout){
    amountInputLayout.error = context.getString(isEmptyAmount.reason)
}

fun InjectableActivity.addContextListener(id: Int) {
    addOnContextAvailableListener(ContextReadyListener(this, id))
}

/**
 * A null argument appends the text "null", not nothing.
 */
fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Codes start at 1. An unknown code returns the string "null", not a null reference.
 */
fun jsonTokenName(type: Int): String {
    return when (type) { 
        1 -> "BEGIN_ARRAY"
        2 -> "END_ARRAY"
        3 -> "BEGIN_OBJECT"
        4 -> "END_OBJECT"
        5 -> "NAME"
        6 -> "STRING"
        7 -> "NUMBER"
        8 -> "BOOLEAN"
        9 -> "NULL"
        10 -> "END_DOCUMENT"
        else -> "null"
    }
}

fun layerTypeName(type: Int) :String{
    return when (type) { 

        1 -> "PRE_COMP"
        2 -> "SOLID"
        3 -> "IMAGE"
        4 -> "NULL"
        5 -> "SHAPE"
        6 -> "TEXT"
        7 -> "UNKNOWN"
        else -> "null"
    }
}

/**
 * For example, hash 5, offset 3 and multiplier 31 give 248. Int overflow wraps silently.
 */
fun makeHashCode(value: Long, offset: Int, multiplier: Int): Int {
    return (CheckoutFragment2.hash(value) + offset) * multiplier
}


fun resultCodeName(type: Int): String{
    return when (type) { 
        1 -> "OK"
        2 -> "TRANSIENT_ERROR"
        3 -> "FATAL_ERROR"
        4 -> "INVALID_PAYLOAD"
        else -> "null"
    }
}

fun stateName(type: Int): String {
    return when (type) { 
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }
}

/**
 * Only 1 and 2 are accepted, unchanged; anything else throws NullPointerException.
 */
fun normalizeCode(type: Int) :Int{
    return when (type) { 
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}

/**
 * Int arithmetic wraps silently on overflow.
 */
fun listHashCode(list: List<*>, offset: Int, multiplier: Int): Int {
    return (list.hashCode() + offset) * multiplier
}

// Intentionally empty.
fun noOp() {}

// Any non-null value fails the cast.
fun rejectParcelable(parcelable: Parcelable?) {
    // A null argument returns normally.
    if (parcelable != null) {
        throw ClassCastException()
    }
}

// Any non-null value fails the cast.
fun rejectMeasurement(value: j5_2?) {
    if (value != null) {
        throw ClassCastException()
    }
}

fun mergeModeName(type: Int): String {
    return when (type) {
        1 -> "MERGE"
        2 -> "ADD"
        3 -> "SUBTRACT"
        4 -> "INTERSECT"
        5 -> "EXCLUDE_INTERSECTIONS"
        else -> "null"
    }
}
