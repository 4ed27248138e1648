/*
 * Names two tracking call kinds as plain enum constants without fields.
 */
package app.analytics4;

public enum TrackingEventType {
    EVENT,
    IDENTIFY
}
