/*
 * Builds an array indexed by PackagingOptions ordinal when the class loads, mapping the three
 * listed constants to 1, 2 and 3. Unlisted constants keep 0.
 */
package app.itemview;

import com.app.tgtg.model.remote.item.response.PackagingOptions;

// Maps PackagingOptions ordinals to the branch numbers used by switches over them.
public abstract class PackagingOptionsSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PackagingOptions.values().length];
        // A missing constant throws NoSuchFieldError, which is swallowed so its slot stays 0.
        try {
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
