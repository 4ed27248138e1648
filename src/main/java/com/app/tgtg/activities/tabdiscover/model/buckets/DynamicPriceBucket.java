/*
 * Wraps the server's bucket for the dynamic-price card; the bucket is fixed at construction and
 * getLayoutFile names the card's layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A discover card that explains dynamic prices.
 */
public final class DynamicPriceBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public DynamicPriceBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_dynamic_pricing_card;
    }
}
