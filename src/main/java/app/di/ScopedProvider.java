package app.di;

import work.WorkerCreator;

/**
 * Pairs a SwitchingProvider with an int index. Both are fixed at construction.
 */
public final class ScopedProvider implements WorkerCreator {
    public final int index;
    public final SwitchingProvider holder;

    public ScopedProvider(SwitchingProvider providerModule, int i) {
        this.index = i;
        this.holder = providerModule;
    }
}
