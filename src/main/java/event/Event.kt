package event

// A value handed on once: the first observer that takes it marks it handled.
open class Event<out T>(val content: T) {
    var hasBeenHandled = false

    var consumed: Boolean
        get() = hasBeenHandled
        set(value) {
            hasBeenHandled = value
        }
}
