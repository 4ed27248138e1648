package app.popup

/**
 * A popup button's default action: the popup closes on the click and nothing else happens.
 */
object DefaultPopupAction : () -> Any? {
    val INSTANCE: DefaultPopupAction
        get() = this

    override fun invoke(): Any? = Unit
}
