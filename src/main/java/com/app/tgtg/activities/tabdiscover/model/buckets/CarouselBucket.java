package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import java.util.ArrayList;

/**
 * A discover row that shows its cards (how it works, job application) side by side.
 */
public final class CarouselBucket extends DiscoverBucket2 {
    public final ArrayList<DiscoverBucket2> bucket;

    public CarouselBucket(ArrayList<DiscoverBucket2> bucket) {
        this.bucket = bucket;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_carousel;
    }
}
