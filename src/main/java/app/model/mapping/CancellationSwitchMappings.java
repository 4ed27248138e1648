/*
 * Static lookup tables that map enum constants to small case numbers. Each array is indexed by
 * ordinal() and holds 1..n in listed order, with 0 for any constant not listed.
 * $EnumSwitchMapping$0 covers OrderState, $EnumSwitchMapping$1 covers CancellingEntity and
 * $EnumSwitchMapping$2 covers PaymentState, and all three are filled once in the static
 * initializer.
 */
package app.model.mapping;

import com.app.tgtg.model.remote.item.response.CancellingEntity;
import com.app.tgtg.model.remote.item.response.PaymentState;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class CancellationSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized from values() so that every ordinal is a valid index; for example ACTIVE maps to 1
        // and AUTO_REFUNDED to 8, while unlisted states stay 0.
        int[] orderStates = new int[OrderState.values().length];
        // Each assignment has its own try, so a constant absent from the enum at run time raises
        // NoSuchFieldError for that entry only, leaving its slot at 0 and the others filled.
        try {
            orderStates[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REDEEMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.UNREDEEMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.NOT_COLLECTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.AUTO_REFUNDED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = orderStates;
        // Numbering restarts at 1 in each table, so CONSUMER is 1 here just as ACTIVE is 1 above;
        // the numbers mean nothing across tables.
        int[] cancellingEntities = new int[CancellingEntity.values().length];
        try {
            cancellingEntities[CancellingEntity.CONSUMER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cancellingEntities[CancellingEntity.STORE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cancellingEntities[CancellingEntity.ADMIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = cancellingEntities;
        // ZERO_COST gets 4, and any PaymentState outside these four reads 0.
        int[] paymentStates = new int[PaymentState.values().length];
        try {
            paymentStates[PaymentState.RESERVATION_LIFTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStates[PaymentState.MONEY_RETURNED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStates[PaymentState.VOUCHER_REINSTATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStates[PaymentState.ZERO_COST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = paymentStates;
    }
}
