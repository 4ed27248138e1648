/*
 * Hands out one data source until closed, with getSource and close both guarded by the instance
 * lock.
 */
package app.storage

import store.StoreHandle
import stream.DataSource
import stream.FileSystems
import util.IoUtils
import java.io.File

class StoreSource(
    source: DataSource?,
    sourceProvider: StoreFileProvider,
    override val fileSystem: StoreHandle
) : RequestPayload() {
    private var source: DataSource? = source

    private val sourceProvider: () -> File = sourceProvider

    /**
     * Once close sets this, getSource fails its check with IllegalStateException.
     */
    private var closed = false

    override fun getSource(): DataSource {
        synchronized(this) {
            check(!closed) { "closed" }
            val current = source
            // A null source makes getSource throw NullPointerException.
            if (current != null) {
                return current
            } else {
                // No source was given and there is no file to open one from.
                val system = FileSystems.system
                throw NullPointerException()
            }
        }
    }

    override fun close(): Unit = synchronized(this) {
        closed = true
        // Close can run more than once. The source stays referenced afterwards, but getSource
        // refuses to return it.
        val closeable = source
        if (closeable != null) IoUtils.closeQuietly(closeable)
    }
}
