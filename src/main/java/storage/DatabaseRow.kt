package storage

/**
 * A prepared statement on a stored database: run as is, or as an update.
 */
interface DatabaseRow {
    fun execute(): Any?

    fun executeUpdate(): Any?
}
