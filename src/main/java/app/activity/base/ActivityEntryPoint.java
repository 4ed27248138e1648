package app.activity.base;

/**
 * Entry point through which the injectable activities reach their activity-level component.
 */
public interface ActivityEntryPoint {
}
