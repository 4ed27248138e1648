package app.cache

/**
 * One cache per key, made on the first request for that key and shared by every later one
 * (StoreLoginLambda kind 5 asks [provider] for its owner's). That kind is a library lambda that
 * the code shrinker merged into the app's hub; its library is not identified, so this is the
 * smallest form that keeps its effect.
 */
class SharedCache private constructor(val key: String) {

    class Provider {
        private val instances = HashMap<String, SharedCache>()

        @Synchronized
        fun getInstance(key: String): Any = instances.getOrPut(key) { SharedCache(key) }
    }

    companion object {
        @JvmField
        val provider = Provider()
    }
}
