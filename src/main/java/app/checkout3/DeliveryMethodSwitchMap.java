/*
 * Builds an array indexed by DeliveryMethod ordinal when the class loads: HOME gets 1, PICKUP 2
 * and HOME_AND_PICKUP 3. Any other constant keeps 0.
 */
package app.checkout3;

import com.app.tgtg.model.remote.item.DeliveryMethod;

// Maps DeliveryMethod ordinals to the branch numbers used by switches over them.
public abstract class DeliveryMethodSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DeliveryMethod.values().length];
        // If a constant is missing at run time, NoSuchFieldError is caught, so its slot stays 0
        // and the remaining constants are still mapped.
        try {
            mapping[DeliveryMethod.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DeliveryMethod.PICKUP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[DeliveryMethod.HOME_AND_PICKUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
