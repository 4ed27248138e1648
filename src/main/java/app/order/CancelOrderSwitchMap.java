/*
 * Turns a CancelOrderState ordinal into a dense number: ALREADY_CANCELLED gives 1,
 * CANCEL_DEADLINE_EXCEEDED 2, SUCCESS 3, and any other constant 0. A constant that is missing at
 * run time raises NoSuchFieldError, which is caught and leaves its slot 0.
 */
package app.order;

import com.app.tgtg.model.remote.order.CancelOrderState;

public abstract class CancelOrderSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] iArr = new int[CancelOrderState.values().length];
        try {
            iArr[CancelOrderState.ALREADY_CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[CancelOrderState.CANCEL_DEADLINE_EXCEEDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[CancelOrderState.SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
