package we

// A library task's state as app.dispatch2.DispatchRunnable 21 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface FlushTask {
    fun execute()
}
