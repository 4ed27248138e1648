/*
 * Holds one analytics event as a type name and four nullable property maps.
 */
package app.analytics4

data class AnalyticsEvent(
    val eventType: String,
    val eventProperties: Map<String?, Any?>?,
    val userProperties: Map<String?, Any?>?,
    val groups: Map<String?, Any?>?,
    val groupProperties: Map<String?, Any?>?
) {
    /**
     * Output starts with Event, not the class name; null maps appear as null.
     */
    override fun toString(): String =
        "Event(eventType=" + eventType + ", eventProperties=" + eventProperties + ", userProperties=" +
            userProperties + ", groups=" + groups + ", groupProperties=" + groupProperties + ")"
}
