/*
 * Same scheme as the other ItemState tables but numbered differently: INACTIVE_TODAY is case 1
 * here, so case numbers from one table do not carry over to another.
 */
package app.manufacturers;

import com.app.tgtg.model.remote.item.response.ItemState;

// Ordinal lookup table for switches over ItemState.
public abstract class ItemStateSwitchMapC {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemState.values().length];
        try {
            // Catching NoSuchFieldError keeps a missing constant from aborting class
            // initialization.
            mapping[ItemState.INACTIVE_TODAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemState.SOLD_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemState.SALES_ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
