package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * The header shown when nothing is within the search distance.
 */
public final class NothingNearbyBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public NothingNearbyBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_nothing_within_distance_view;
    }
}
