package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A discover card asking to rate the order the server names (ratingOrder).
 */
public final class RateOrderBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public RateOrderBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_rating;
    }
}
