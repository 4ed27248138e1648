/*
 * Wraps the server's bucket for the not-live header; the bucket is fixed at construction and
 * getLayoutFile names the header's layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * The header shown where the service is not live.
 */
public final class NotLiveHereBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public NotLiveHereBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_not_live_here_view;
    }
}
