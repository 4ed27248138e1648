package readers

import app.view.walk.ViewWalkSequence
import java.io.BufferedReader

/**
 * Iterates over the lines of the reader that a kind-2 ViewWalkSequence holds; the line is read
 * ahead on hasNext().
 */
class ReaderLineIterator(val sequence: ViewWalkSequence) : Iterator<String> {
    private var nextLine: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (nextLine == null && !done) {
            nextLine = (sequence.source as BufferedReader).readLine()
            if (nextLine == null) done = true
        }
        return nextLine != null
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        val line = nextLine!!
        nextLine = null
        return line
    }
}
