package ui

/** A placeholder handed out before its provider exists; the graph binds [delegate] once, later. */
class DelegatingProvider : Provider<Any?> {
    @JvmField
    var delegate: Provider<*>? = null

    override fun get(): Any? = delegate!!.get()
}
