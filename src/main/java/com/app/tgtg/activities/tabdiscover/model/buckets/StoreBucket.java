/*
 * Wraps the server's bucket for the store-logo row; getLayoutFile returns the layout that row is
 * shown with.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A row of stores (logos only).
 */
public final class StoreBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public StoreBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_supermarket_bucket_view;
    }
}
