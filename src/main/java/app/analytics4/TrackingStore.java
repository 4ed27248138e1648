/*
 * Gives each instance its own lock object and insertion-ordered map, both created in the
 * constructor and never reassigned.
 */
package app.analytics4;

import java.util.LinkedHashMap;

public final class TrackingStore {
    public final Object lock;
    public final LinkedHashMap entries;

    public TrackingStore() {
        Object newLock = new Object();
        this.lock = newLock;
        LinkedHashMap newEntries = new LinkedHashMap<>();
        this.entries = newEntries;
    }
}
