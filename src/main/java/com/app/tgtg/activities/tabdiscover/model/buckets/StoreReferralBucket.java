package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A discover card inviting the user to refer a store; sourceName is the referral page's URL.
 */
public final class StoreReferralBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;
    public final String sourceName;

    public StoreReferralBucket(DiscoverBucket bucket, String sourceName) {
        this.bucket = bucket;
        this.sourceName = sourceName;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_store_referral;
    }
}
