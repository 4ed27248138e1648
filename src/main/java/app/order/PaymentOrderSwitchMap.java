/*
 * Builds three ordinal-to-number tables in one static block, one each for PaymentState,
 * CancellingEntity and OrderState. Each table is sized to its enum's constant count, and an
 * unlisted constant reads 0.
 */
package app.order;

import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class PaymentOrderSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // PaymentState: RESERVATION_LIFTED gives 1, MONEY_RETURNED 2, VOUCHER_REINSTATED 3 and
        // ZERO_COST 4.
        int[] iArr = new int[PaymentState.values().length];
        try {
            iArr[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[PaymentState.ZERO_COST.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $EnumSwitchMapping$0 = iArr;
        // CancellingEntity: CONSUMER gives 1, STORE 2 and ADMIN 3.
        int[] iArr2 = new int[CancellingEntity.values().length];
        try {
            iArr2[CancellingEntity.CONSUMER.ordinal()] = 1;
        } catch (NoSuchFieldError unused5) {
        }
        try {
            iArr2[CancellingEntity.STORE.ordinal()] = 2;
        } catch (NoSuchFieldError unused6) {
        }
        try {
            iArr2[CancellingEntity.ADMIN.ordinal()] = 3;
        } catch (NoSuchFieldError unused7) {
        }
        $EnumSwitchMapping$1 = iArr2;
        // Only three OrderState values are listed here: CANCELLED gives 1, REFUNDED 2 and
        // AUTO_REFUNDED 3, so ACTIVE, for example, reads 0.
        int[] iArr3 = new int[OrderState.values().length];
        try {
            iArr3[OrderState.CANCELLED.ordinal()] = 1;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[OrderState.REFUNDED.ordinal()] = 2;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr3[OrderState.AUTO_REFUNDED.ordinal()] = 3;
        } catch (NoSuchFieldError unused10) {
        }
        $EnumSwitchMapping$2 = iArr3;
    }
}
