package analytics

/** The push notification groups the settings screen toggles, as sent with the tracked change. */
enum class NotificationCategory {
    MARKETING,
    IMPORTANT_UPDATES,
    BAG_ALERTS,
}
