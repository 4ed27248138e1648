package ji

// A library task's state as app.dispatch2.DispatchRunnable 25 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface ClearTextIconDelegate {
    fun setIconVisible(visible: Boolean)
}
