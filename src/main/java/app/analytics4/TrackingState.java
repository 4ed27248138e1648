/*
 * Pairs one process-wide lock and insertion-ordered map with a separate TrackingStore per
 * instance.
 */
package app.analytics4;

import java.util.LinkedHashMap;

public final class TrackingState {
    public static final Object lock = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap<>();
    public final TrackingStore store = new TrackingStore();
}
