package apicall

/** A listener registration's state: the [handle] under which it is registered, null once it is gone. */
class ListenerState(val handle: Any?)
