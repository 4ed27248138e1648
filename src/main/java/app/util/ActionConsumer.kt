package app.util

import callbacks.Acceptor

// The consumers of this package (animation ends, clicks, switch classes with a kind) take any value:
// the one Acceptor under the name its callers use.
typealias ActionConsumer = Acceptor<Any?>
