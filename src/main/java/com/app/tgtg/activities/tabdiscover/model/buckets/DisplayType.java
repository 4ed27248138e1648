package com.app.tgtg.activities.tabdiscover.model.buckets;

/**
 * The display types of discover buckets, as the server names them.
 */
public enum DisplayType {
    CAROUSEL,
    DONATION,
    HOW_IT_WORKS,
    JOB_APPLICATION,
    RATE_ORDER,
    MANUFACTURER,
    STORE_REFERRAL,
    USER_REFERRAL,
    DYNAMIC_PRICE,
    SOLD_OUT,
    ALMOST_SOLD_OUT,
    NOTHING_NEARBY,
    NOT_LIVE_HERE,
    CATEGORY,
    CLASSIC,
    FAVORITES,
    RECOMMENDATIONS,
    CHARITY,
    LOGO_ONLY
}
