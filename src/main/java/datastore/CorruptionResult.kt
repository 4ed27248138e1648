package datastore

/**
 * What a corrupt store is replaced with; [replaced] tells that the old data was dropped.
 */
class CorruptionResult(
    @JvmField val replaced: Boolean,
)
