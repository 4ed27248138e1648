package ui

/**
 * A node of AddressFormBinding's provider graph (the app's generated DI graph that the shrinker
 * merged into the binding): the providers it was built from and its kind. The app's own DI
 * (app.di) makes what the app injects, so a node provides itself.
 */
open class ProviderNode(@JvmField val kind: Int, vararg inputs: Any?) : Provider<Any?> {
    @JvmField
    val inputs: List<Any?> = inputs.toList()

    override fun get(): Any? = this
}
