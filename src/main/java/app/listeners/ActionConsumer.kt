package app.listeners

import callbacks.Acceptor

// The consumers of this package (the e-mail prompt's buttons, a switch class with a kind) take any
// value: the one Acceptor under the name its callers use.
typealias ActionConsumer = Acceptor<Any?>
