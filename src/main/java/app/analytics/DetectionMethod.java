package app.analytics;

/**
 * Detection method used for sensitive fields
 */
public enum DetectionMethod {
    /**
     * Renaming a constant breaks valueOf() lookups by the old name.
     */
    MANUAL,
    INFERENCE
}
