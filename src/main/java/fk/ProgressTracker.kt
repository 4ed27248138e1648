package fk

// A library task's state as app.dispatch2.DispatchRunnable 27 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface ProgressTracker {
    fun setRunning(running: Boolean)
}
