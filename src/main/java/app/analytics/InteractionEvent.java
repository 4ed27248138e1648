package app.analytics;

/**
 * Types of events
 */
public enum InteractionEvent {
    /**
     * Reordering constants changes their ordinal() values.
     */
    CLICK,
    SELECTED,
    TEXT_CHANGED
}
