/*
 * Unrelated top-level helpers, exposed to Java as ComposeUtils: style merging, Dp, Sp and pixel
 * conversions, Compose node updates, string and hash builders, injection and dialog glue, and
 * lookups from int codes to names. None keep state, so call order does not matter.
 */
@file:JvmName("ComposeUtils")

package app.di

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.fragment.app.Fragment
import app.activity.base.InjectableActivity
import app.adapters.ContextReadyListener
import androidx.appcompat.app.AlertDialog.Builder as DialogBuilder
import com.adyen.checkout.components.ui.Validation
import com.google.android.material.textfield.TextInputLayout
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Intrinsics
import kotlin.math.roundToInt
import styling.StyleFallback
import styling.StyleValue
import styling.UnspecifiedStyle
import styling.WeightedStyleValue

/**
 * Two weighted values keep the parent's source and weight, taking the weight from StyleFallback
 * mode 0 on local when the parent's weight is NaN; a weighted parent beats an unweighted local. Of
 * the remaining cases, an unweighted pair gives the parent with local as its fallback (mode 1),
 * and a weighted local under an unweighted parent is returned as is.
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
 * The parent is only invoked when local equals UnspecifiedStyle.instance, so its work is skipped
 * whenever a local value exists.
 */
fun resolveIfUnset(local: StyleValue, parent: Function0<StyleValue>): StyleValue {
    return if (local == UnspecifiedStyle.instance) parent.invoke() else local
}
/**
 * The value is read as Dp and scaled by density, e.g. 10 at density 2.5 gives 25; either infinity
 * returns Int.MAX_VALUE.
 */
fun toPxInt(px: Float, density: Density): Int {
    val converted = with(density) { Dp(px).toPx() }
    return if (converted.isInfinite()) Int.MAX_VALUE else converted.roundToInt()
}

/**
 * Size.Unspecified maps to DpSize.Unspecified instead of having its packed bits converted as numbers.
 */
fun toPxSize(size: Size, density: Density): DpSize {
    return if (size != Size.Unspecified) {
        DpSize(
            with(density) { size.width.toDp() }, with(density) { size.height.toDp() }
        )
    } else {
        DpSize.Unspecified
    }
}

/**
 * Multiplies value, fontScale and density, e.g. 14sp at fontScale 1.2 and density 2 gives 33.6 px;
 * any other unit fails the check with IllegalStateException.
 */
fun SpMsLocales(size: TextUnit, density: Density): Float {
    check(size.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    return density.fontScale * size.value * density.density
}

fun pxToSp(size: DpSize, density: Density): Size {
    return when {
        // UNSPECIFIED maps to Size.Unspecified instead of being converted.
        size == DpSize.Unspecified -> Size.Unspecified
        else -> Size(
            with(density) { size.width.toPx() }, with(density) { size.height.toPx() }
        )
    }
}
/**
 * Runs a suspend lambda that awaits the next Main-pass pointer event directly on callback, with no
 * dispatcher; the result is the event if it is available at once, otherwise COROUTINE_SUSPENDED,
 * and callback resumes later.
 */
fun runOnMainDispatcher(scope: AwaitPointerEventScope, callback: Continuation<Any?>): Any? {
    val await: suspend AwaitPointerEventScope.() -> Any? = { awaitPointerEvent(PointerEventPass.Main) }
    return await.startCoroutineUninterceptedOrReturn(scope, callback)
}
/**
 * requireActivity throws when the fragment has no activity; expression is only the message for the
 * null check on the returned extras.
 */
fun Fragment.getViewModelExtras(expression: String) = requireActivity().defaultViewModelCreationExtras.also {
    Intrinsics.checkNotNullExpressionValue(it, expression)
}
fun obj_getClass_name(obj: Any, prefix: String): String {
    return "$prefix${obj::class.java.name}"
}
fun String_obj_concat_String_this(text1: String, obj: Int, text2 : String?, obj2 : Int):String{
    return "$text1${obj}$text2${obj2}"
}
fun String_concat_object_String_this(text: String, obj: Any?):String{
    return "$text$obj"
}
fun String_concat_String(txt1: String?, txt2: String?, txt3: String?):String{
    return "$txt1$txt2$txt3"
}

/**
 * After the null check on composer, sets measure policy, density, layout direction and view
 * configuration, each through an Updater whose set runs the setter only when the node is new or
 * the value changed. It then ends the node on composer and returns an Updater for updaterComposer.
 */
fun <T> plan(
    composer: Composer,
    composerName: String,
    policyComposer: Composer,
    policy: MeasurePolicy,
    policySetter: T.(MeasurePolicy) -> Unit,
    densityComposer: Composer,
    density: Density,
    densitySetter: T.(Density) -> Unit,
    orientationComposer: Composer,
    orientation: LayoutDirection,
    orientationSetter: T.(LayoutDirection) -> Unit,
    platformComposer: Composer,
    platformValue: ViewConfiguration,
    platformSetter: T.(ViewConfiguration) -> Unit,
    checkedComposer: Composer,
    checkedName: String,
    updaterComposer: Composer,
): Updater<T> {
    Intrinsics.checkNotNullParameter(composer, composerName)
    Updater<T>(policyComposer).set(policy, policySetter)
    Updater<T>(densityComposer).set(density, densitySetter)
    Updater<T>(orientationComposer).set(orientation, orientationSetter)
    Updater<T>(platformComposer).set(platformValue, platformSetter)
    composer.endNode()
    Intrinsics.checkNotNullParameter(checkedComposer, checkedName)
    return Updater<T>(updaterComposer)
}

/**
 * DoubleCheck creates the SwitchingProvider's object once, on the first get, and returns that same
 * instance afterwards, with thread-safe initialisation.
 */
fun createFlowOfFrames(gameDirector: AppComponent, numFrames: Int) =
    DoubleCheck.provider(SwitchingProvider(gameDirector, numFrames) as Provider<Any?>)

/**
 * Creates the dialog before handing it to i, then calls c; the whole expression evaluates to c's
 * result.
 */
fun configureAnalytics(config: DialogBuilder, settings: DialogHost) = settings.run {
    i(config.create())
    c()
}

fun showValidationError(isEmptyAmount: Validation.Invalid, context: Context, amountInputLayout: TextInputLayout){
    amountInputLayout.error = context.getString(isEmptyAmount.reason)
}

/**
 * The ContextReadyListener runs once a context is available, or at once if the activity already
 * has one.
 */
fun InjectableActivity.addContextListener(id: Int) {
    addOnContextAvailableListener(ContextReadyListener(this, id))
}

fun appendAll(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Codes outside 1 to 10, 0 included, yield the string null, not a null reference; the other name
 * lookups below follow the same rule.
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
 * Long.hashCode XORs the high and low 32 bits; offset is added and the sum multiplied with Int
 * wrap-around, e.g. value 1, offset 31 and multiplier 31 give 992.
 */
fun makeHashCode(value: Long, offset: Int, multiplier: Int): Int {
    return (value.hashCode() + offset) * multiplier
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

fun normalizeCode(type: Int) :Int{
    return when (type) { 
        1 -> 1
        2 -> 2
        else -> throw NullPointerException()
    }
}

/**
 * Uses the list's content-based hash, so an empty list contributes 1, and offset 0 with multiplier
 * 31 gives 31.
 */
fun listHashCode(list: List<*>, offset: Int, multiplier: Int): Int {
    return (list.hashCode() + offset) * multiplier
}

// Intentionally empty.
fun noOp() {}

// Any non-null value fails the cast.
fun rejectParcelable(parcelable: Parcelable?) {
    if (parcelable != null) {
        throw ClassCastException()
    }
}

// Any non-null value fails the cast.
fun rejectMeasurement(value: Any?) {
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
