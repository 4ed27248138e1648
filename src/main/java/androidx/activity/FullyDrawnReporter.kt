package androidx.activity

/**
 * Keeps callbacks that are run once [a] marks the content as fully drawn.
 */
class FullyDrawnReporter(executor: l_2, reportFullyDrawn: c_2) {
    /**
     * Set under the lock on b before the callbacks run, so the flag is already true while they
     * execute.
     */
    @JvmField
    var c: Boolean = false

    @JvmField
    val a: Function0<*> = reportFullyDrawn

    @JvmField
    val b: Any = Any()

    @JvmField
    val d: ArrayList<Function0<*>> = ArrayList()

    /**
     * Callbacks run while the lock on b is held, then the list is cleared so each one runs once.
     */
    fun a() {
        synchronized(this.b) {
            this.c = true
            for (function in this.d) {
                function.invoke()
            }
            this.d.clear()
        }
    }
}
