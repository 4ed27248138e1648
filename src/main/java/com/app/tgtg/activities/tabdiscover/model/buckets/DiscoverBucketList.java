package com.app.tgtg.activities.tabdiscover.model.buckets;

import java.util.ArrayList;

/**
 * The discover rows of one load, in the server's order, with the availability state it gave.
 */
public final class DiscoverBucketList {
    public final String state;
    public final ArrayList<DiscoverBucket2> buckets;

    public DiscoverBucketList(String state, ArrayList<DiscoverBucket2> buckets) {
        this.state = state;
        this.buckets = buckets;
    }

    public void add(DiscoverBucket2 bucket) {
        buckets.add(bucket);
    }
}
