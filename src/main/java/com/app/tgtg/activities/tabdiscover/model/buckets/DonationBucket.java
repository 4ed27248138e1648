/*
 * Pairs the server's bucket with the donation layout; getLayoutFile returns the layout resource
 * the row is shown with.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A discover row asking for a donation.
 */
public final class DonationBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;
    /**
     * Starts false and, unlike bucket, can be changed after construction.
     */
    public boolean isCompact = false;

    public DonationBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_donation_view;
    }
}
