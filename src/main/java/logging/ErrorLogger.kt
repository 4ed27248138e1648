package logging

import android.util.Log

// The app's logger: each call goes to every planted LogTree (MainApplication plants the trees).
object ErrorLogger {
    val trees = ArrayList<LogTree>()

    // A copy of trees, rebuilt under the trees lock whenever a tree is planted
    @Volatile
    var treeArray: Array<LogTree> = emptyArray()

    // The tree that dispatches to all planted trees
    val root: LogTree = object : LogTree() {
        override fun log(priority: Int, message: String, t: Throwable?) {
            for (tree in treeArray) {
                tree.log(priority, message, t)
            }
        }
    }

    val instance: ErrorLogger
        get() = this

    val logger: ErrorLogger
        get() = this

    @JvmStatic
    fun log(message: String?) = root.log(Log.DEBUG, message.toString(), null)

    @JvmStatic
    fun log(t: Throwable?) = root.log(Log.DEBUG, t?.message.toString(), t)

    @JvmStatic
    fun debug(message: String?) = log(message)

    @JvmStatic
    fun logError(message: String?, t: Throwable?) = error(t, message)

    @JvmStatic
    fun logMessage(message: String?) = log(message)

    @JvmStatic
    fun info(message: String?) = root.log(Log.INFO, message.toString(), null)

    @JvmStatic
    fun error(message: String?) = root.log(Log.ERROR, message.toString(), null)

    @JvmStatic
    fun error(t: Throwable?, message: String?) = root.log(Log.ERROR, message.toString(), t)

    @JvmStatic
    fun logError(message: String?) = error(message)

    @JvmStatic
    fun logError(t: Throwable?) = root.log(Log.ERROR, t?.message.toString(), t)

    @JvmStatic
    fun d(t: Throwable?) = root.log(Log.DEBUG, t?.message.toString(), t)

    // Each line reaches the planted trees as it is logged and none is held back, so a flush (as
    // the first tracking set-up asks for) finds nothing waiting.
    fun flush() {}
}
