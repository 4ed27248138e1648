package app.functions

/** Scale steps of the marker animation's frames: a tenth of the base size each. */
object SizeSteps {
    @JvmField
    val next: (Float) -> Float = { it + 0.1f }
}
