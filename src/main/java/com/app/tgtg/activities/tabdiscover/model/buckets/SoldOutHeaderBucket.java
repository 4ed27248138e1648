/*
 * Wraps the server's bucket for the sold-out header together with a flag that separates the two
 * sold-out cases.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * The header shown when the items nearby are (almost) sold out.
 */
public final class SoldOutHeaderBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;
    /**
     * Both cases use the same layout in getLayoutFile; only this flag tells sold out (false) from
     * almost sold out (true).
     */
    public final boolean almostSoldOut;

    public SoldOutHeaderBucket(DiscoverBucket bucket, boolean almostSoldOut) {
        this.bucket = bucket;
        this.almostSoldOut = almostSoldOut;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_almost_sold_out_view;
    }
}
