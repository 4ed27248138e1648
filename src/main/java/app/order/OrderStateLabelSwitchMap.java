/*
 * Turns an OrderState ordinal into a dense number from 1 to 8, for ACTIVE through NOT_COLLECTED in
 * the order listed; any constant not listed reads 0.
 */
package app.order;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class OrderStateLabelSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to the OrderState constant count, so any ordinal is a valid index. Each try sets
        // one entry, so a NoSuchFieldError for one constant leaves only that entry at 0.
        int[] iArr = new int[OrderState.values().length];
        try {
            iArr[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[OrderState.REDEEMED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[OrderState.AUTO_REFUNDED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[OrderState.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr[OrderState.REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr[OrderState.UNREDEEMED.ordinal()] = 7;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            // Example: REDEEMED reads 2 and NOT_COLLECTED 8, while SHIPPED, which is not listed,
            // reads 0.
            iArr[OrderState.NOT_COLLECTED.ordinal()] = 8;
        } catch (NoSuchFieldError unused8) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
