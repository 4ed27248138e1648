/*
 * Holds a compose callback as a listener, with an index that starts at -1.
 */
package app.discover

import app.ui.compose3.ComposeLambda
import hh.Listener

class ListenerWrapper(val callback: ComposeLambda) : Listener {
    var index: Int = -1
}
