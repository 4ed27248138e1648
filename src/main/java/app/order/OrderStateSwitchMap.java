/*
 * Turns an OrderState ordinal into a dense number from 1 to 7: ACTIVE, REFUNDED_OR_CANCELLED,
 * AUTO_REFUNDED, CANCELLED, REFUNDED, SHIPPED and DELIVERED, in that order.
 */
package app.order;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class OrderStateSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Numbers differ from the label map's: REFUNDED_OR_CANCELLED is 2 here but 3 there, and
        // REDEEMED, which is not listed here, reads 0.
        int[] iArr = new int[OrderState.values().length];
        try {
            iArr[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OrderState.AUTO_REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[OrderState.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[OrderState.REFUNDED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[OrderState.SHIPPED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[OrderState.DELIVERED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
