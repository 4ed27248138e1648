package be

// A library task's state as app.dispatch2.DispatchRunnable 15 reads it (the library keeps these
// members to itself); nothing in the app constructs that kind.
interface IndexingTask {
    fun start()
}
