package app.map.cluster

/** The marker animation's frames stop at one and a half times the base size. */
object IconScaleLimit {
    @JvmField
    val withinLimit: (Float) -> Boolean = { it <= 1.5f }
}
