package app.functions

import callbacks.Acceptor

// The consumers of this package (the item page's animation ends) take any value: the one
// Acceptor under the name its callers use.
typealias ActionConsumer = Acceptor<Any?>
