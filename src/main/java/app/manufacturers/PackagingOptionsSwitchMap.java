/*
 * Gives case numbers 1 to 3 to three PackagingOptions constants by ordinal; every other constant
 * keeps 0, the default branch of a switch that uses this table.
 */
package app.manufacturers;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

// Ordinal lookup table for switches over PackagingOptions.
public abstract class PackagingOptionsSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PackagingOptions.values().length];
        try {
            // A constant absent at runtime throws NoSuchFieldError, which is caught so the
            // remaining slots still fill.
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
