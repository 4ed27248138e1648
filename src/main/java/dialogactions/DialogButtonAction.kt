package dialogactions

/**
 * A popup button's action: MainActivity hands each collection-changed popup's button (kinds 20, 21
 * and 22) the action it wraps, and a tap runs that action.
 */
class DialogButtonAction(private val kind: Int, private val action: () -> Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> action()
        }
    }
}
