package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;

/**
 * A carousel card that invites the user to apply for a job.
 */
public final class JobApplicationBucket extends DiscoverBucket2 {
    public final DiscoverBucket bucket;

    public JobApplicationBucket(DiscoverBucket bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_careers;
    }
}
