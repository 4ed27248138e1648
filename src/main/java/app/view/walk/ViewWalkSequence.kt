package app.view.walk

import android.view.ViewGroup
import java.io.BufferedReader
import kotlin.sequences.SequenceScope
import iterators.ViewGroupIterator
import readers.ReaderLineIterator

// kind picks the source: 0 a view group's children, 1 an iterable, 2 the lines of a reader,
// 3 a sequence builder block, anything else an iterator
class ViewWalkSequence : Sequence<Any> {
    val kind: Int
    val source: Any

    constructor(kind: Int, source: Any) {
        this.kind = kind
        this.source = source
    }

    /**
     * This constructor always pairs kind 2 with the reader, so the cast in iterator() cannot fail.
     */
    constructor(reader: BufferedReader) {
        kind = 2
        source = reader
    }

    /**
     * A mismatched kind and source fails only here, as a ClassCastException on the first
     * iterator() call.
     */
    override fun iterator(): Iterator<Any> = when (kind) {
        0 -> ViewGroupIterator(2, source as ViewGroup)
        1 -> (source as Iterable<Any>).iterator()
        2 -> ReaderLineIterator(this)
        // Each call restarts the block from the beginning.
        3 -> kotlin.sequences.iterator(source as (suspend SequenceScope<Any>.() -> Unit))
        else -> source as Iterator<Any>
    }
}
