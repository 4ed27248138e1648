/*
 * Lookup tables that turn enum ordinals into 1-based case numbers for switch statements over
 * OrderCategory and OrderType; both tables are filled once, in the static initializer.
 */
package app.order2;

import app.model.OrderCategory;
import com.app.tgtg.model.remote.OrderType;

public abstract class OrderTypeMapping {
    /**
     * OrderCategory slots 0 to 4 get 1 to 5 by fixed position; a slot with no entry stays 0, which
     * matches no case.
     */
    public static final int[] $SwitchMap$app$model$OrderCategory = new int[OrderCategory.values().length];
    public static final int[] $SwitchMap$com$app$tgtg$model$remote$OrderType;

    static {
        try {
            // Each store sits in its own try, so a NoSuchFieldError for one entry leaves the
            // others filled.
            $SwitchMap$app$model$OrderCategory[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$model$OrderCategory[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$model$OrderCategory[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$model$OrderCategory[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$app$model$OrderCategory[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        // OrderType entries are keyed by ordinal: MAGICBAG maps to 1, MANUFACTURER to 2 and
        // CHARITY to 3, whatever order the constants are declared in.
        $SwitchMap$com$app$tgtg$model$remote$OrderType = new int[OrderType.values().length];
        try {
            $SwitchMap$com$app$tgtg$model$remote$OrderType[OrderType.MAGICBAG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$app$tgtg$model$remote$OrderType[OrderType.MANUFACTURER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$app$tgtg$model$remote$OrderType[OrderType.CHARITY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
