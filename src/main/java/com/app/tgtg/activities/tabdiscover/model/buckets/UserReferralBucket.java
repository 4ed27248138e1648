package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;

/**
 * A discover card with the time left to share a referral.
 */
public final class UserReferralBucket extends DiscoverBucket2 {
    public final int days;
    public final int hours;

    public UserReferralBucket(int days, int hours) {
        this.days = days;
        this.hours = hours;
    }

    @Override
    public int getLayoutFile() {
        return R.layout.discover_user_referral;
    }
}
