/*
 * Declares four bucket kinds, each pairing its name with the display types allowed for it inside
 * one SupportedBucket built when the enum loads. Each list is copied into a new ArrayList.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.model.remote.discover.request.SupportedBucket;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public enum BucketType {
    /**
     * MANUFACTURER is listed here and again under ITEM, so a bucket of that display type is valid
     * for both kinds.
     */
    ACTION(new SupportedBucket("ACTION", new ArrayList(CollectionsKt.listOf(new DisplayType[]{DisplayType.CAROUSEL, DisplayType.DONATION, DisplayType.HOW_IT_WORKS, DisplayType.JOB_APPLICATION, DisplayType.RATE_ORDER, DisplayType.MANUFACTURER, DisplayType.STORE_REFERRAL, DisplayType.DYNAMIC_PRICE})))),
    HEADER(new SupportedBucket("HEADER", new ArrayList(CollectionsKt.listOf(new DisplayType[]{DisplayType.SOLD_OUT, DisplayType.ALMOST_SOLD_OUT, DisplayType.NOTHING_NEARBY, DisplayType.NOT_LIVE_HERE})))),
    ITEM(new SupportedBucket("ITEM", new ArrayList(CollectionsKt.listOf(new DisplayType[]{DisplayType.CATEGORY, DisplayType.CLASSIC, DisplayType.FAVORITES, DisplayType.RECOMMENDATIONS, DisplayType.CHARITY, DisplayType.MANUFACTURER})))),
    /**
     * Unlike the others, listOf gets a single value here, giving a one-element list.
     */
    STORE(new SupportedBucket("STORE", new ArrayList(CollectionsKt.listOf(DisplayType.LOGO_ONLY))));

    public final SupportedBucket supportedBucket;

    BucketType(SupportedBucket supportedBucket) {
        this.supportedBucket = supportedBucket;
    }
}
