package logging

// One destination for the app's log lines; ErrorLogger hands each line to every planted tree.
abstract class LogTree {
    abstract fun log(priority: Int, message: String, t: Throwable?)
}
