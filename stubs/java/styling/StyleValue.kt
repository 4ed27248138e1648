// Stand-in for Compose ui-text's TextForegroundStyle family (internal to the served library, so
// not reachable from the app): a text's foreground style, a brush style with its alpha, the
// unspecified style and the lazy fallbacks that app.di.ComposeUtils merges them with.
package styling

/** A foreground style; an unspecified one gives way to its fallback. */
interface StyleValue {
    fun withFallback(other: Function0<Any>): StyleValue = if (this != UnspecifiedStyle) this else other() as StyleValue
}

/** A brush style: its source and its alpha (NaN when unset). */
class WeightedStyleValue(val source: Any?, private val alpha: Float) : StyleValue {
    fun weight(): Float = alpha
}

object UnspecifiedStyle : StyleValue {
    @JvmStatic
    val instance: StyleValue
        get() = this
}

/** Kind 0 gives the style's alpha, any other kind the style itself. */
class StyleFallback(private val style: StyleValue, private val kind: Int) : Function0<Any> {
    override fun invoke(): Any = if (kind == 0) (style as WeightedStyleValue).weight() else style
}
