package ui

object ProviderUtils {
    /** The provider's value, made on the first get and kept after (Dagger's double check). */
    @JvmStatic
    fun cached(provider: Any): Provider<Any?> = object : Provider<Any?> {
        private val value by lazy { (provider as javax.inject.Provider<*>).get() }

        override fun get(): Any? = value
    }
}
