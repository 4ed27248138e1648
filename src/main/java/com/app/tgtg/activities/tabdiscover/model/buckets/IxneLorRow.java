/*
 * Wraps the server's bucket for the how-it-works card, with two mutable display flags beside it.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A carousel card that explains how the app works.
 */
public final class IxneLorRow extends DiscoverBucket2 {
    public final DiscoverBucket bucket;
    /**
     * isCompact starts false and isCloseable starts true; unlike bucket, both can be changed after
     * construction.
     */
    public boolean isCompact = false;
    public boolean isCloseable = true;

    public IxneLorRow(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_how_does_it_work;
    }
}
