package app.discover

import java.util.function.Predicate

/** Wraps a Kotlin function as a [Predicate]. */
class PredicateAdapter(
    private val type: Int,
    private val function: (Any) -> Boolean
) : Predicate<Any> {

    /**
     * The stored type plays no part; the result is exactly what the function returns for o.
     */
    override fun test(o: Any): Boolean {
        return function(o)
    }
}
