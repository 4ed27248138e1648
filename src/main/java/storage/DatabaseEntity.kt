package storage

/**
 * A stored database as NavigationFunction reads it: its status, an integrity check and its details.
 */
interface DatabaseEntity {
    fun status(): Any?

    fun check(): Any?

    fun details(): Any?
}
