package app.analytics3

/** Where on the screen a tracked action started, sent as an event's property value. */
enum class TrackingPlacement {
    DISCOVER,
    POPUP,
}
