/*
 * Builds the same table as ItemStateSwitchMapA; an unlisted state keeps 0 and falls to a switch's
 * default branch.
 */
package app.manufacturers;

import com.app.tgtg.model.remote.item.response.ItemState;

// Ordinal lookup table for switches over ItemState.
public abstract class ItemStateSwitchMapB {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemState.values().length];
        try {
            // A constant missing at runtime raises NoSuchFieldError, which is caught so the other
            // slots still fill.
            mapping[ItemState.SOLD_OUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemState.SALES_ENDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ItemState.INACTIVE_TODAY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
