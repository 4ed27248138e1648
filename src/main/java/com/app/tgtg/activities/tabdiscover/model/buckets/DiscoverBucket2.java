/*
 * Base for discover rows: holds a title plus new-badge and manufacturer flags, and decides through
 * testItem whether an item may join the row. testItem asks isFull, which subclasses can override
 * along with retainsOnlyValidItems and getLayoutFile; the base versions return false, false and
 * the default bucket layout.
 */
package com.app.tgtg.activities.tabdiscover.model.buckets;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.item.LatLngInfo;
import com.app.tgtg.model.remote.item.PickupLocation;
import com.app.tgtg.model.remote.item.response.Item;

import app.model.DisplayedParameters;
import app.model.ParcelableFlag;

public abstract class DiscoverBucket2 {

    private static final String TAG = "DiscoverRow";

    protected String title;
    /**
     * Fixed coordinate checked by isTGTGStore; items picked up exactly here are kept out of rows.
     */
    private final LatLngInfo tgtg = new LatLngInfo(55.682671, 12.5314743);
    protected boolean useTitleNewBadge = false;
    protected boolean isManufacturer = false;

    public boolean testItem(DisplayedParameters parameters) {
        if (!(parameters instanceof ParcelableFlag)) {
            Item item = (Item) parameters;
            // A non-flag input is cast to Item, so any other type throws here. Example: an item
            // with 3 available, not a favorite, picked up elsewhere, in a row that is not full,
            // passes; the same item with 0 available fails.
            return (isFull() || isTGTGStore(item.getPickupLocation()) || item.getFavorite() || item.getItemsAvailable() <= 0) ? false : true;
        }
        return false;
    }

    public boolean isFull() {
        return false;
    }

    public boolean retainsOnlyValidItems() {
        return false;
    }

    public int getLayoutFile() {
        return R.layout.discover_bucket_view;
    }

    public String getTitle() {
        return title;
    }

    public void setUseTitleNewBadge(boolean useTitleNewBadge) {
        this.useTitleNewBadge = useTitleNewBadge;
    }

    public boolean shouldUseTitleNewBadge() {
        return useTitleNewBadge;
    }

    public boolean isManufacturer() {
        return isManufacturer;
    }

    public void setIsManufacturer(boolean isManufacturer) {
        this.isManufacturer = isManufacturer;
    }

    public boolean isTGTGStore(PickupLocation pickupLocation) {
        // Uses LatLngInfo.equals; a null pickupLocation throws NullPointerException.
        return tgtg.equals(pickupLocation.getLatLngInfo());
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality is by runtime class alone, so two rows of one subclass are equal whatever their
        // title or flags.
        return obj != null && getClass() == obj.getClass();
    }
}
