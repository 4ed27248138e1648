package ve

// A library task's state as app.dispatch2.DispatchRunnable 20 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface PopupController {
    fun updatePosition()
}
