package mf

// The executor app.dispatch2.DispatchRunnable 22 hands its task to (a library's, which keeps it to
// itself); nothing in the app constructs that kind.
interface TaskExecutor {
    fun submit(task: Any)
}
