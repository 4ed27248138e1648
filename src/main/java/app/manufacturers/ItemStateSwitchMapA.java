/*
 * Any ItemState not listed keeps slot 0, which a switch over this table sends to its default
 * branch; the array is sized from values().length, so every ordinal has a slot.
 */
package app.manufacturers;

import com.app.tgtg.model.remote.item.response.ItemState;

// Ordinal lookup table for switches over ItemState.
public abstract class ItemStateSwitchMapA {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ItemState.values().length];
        try {
            // NoSuchFieldError is swallowed, so a constant missing at runtime just leaves its slot
            // at 0.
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
