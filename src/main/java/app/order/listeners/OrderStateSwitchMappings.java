/*
 * Ordinal-indexed table that maps OrderState constants to case numbers 1 to 10 in listed order,
 * filled once in the static initializer; unlisted constants read 0.
 */
package app.order.listeners;

import com.app.tgtg.model.remote.order.OrderState;

public abstract class OrderStateSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Unlike the other OrderState tables, this one also numbers SHIPPED (2) and DELIVERED (4),
        // so ACTIVE is 1 here but REDEEMED is 3.
        int[] orderStates = new int[OrderState.values().length];
        // A constant missing from OrderState at run time throws NoSuchFieldError, which is caught
        // so that only its slot stays 0.
        try {
            orderStates[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.SHIPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REDEEMED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.DELIVERED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.AUTO_REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.CANCELLED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.UNREDEEMED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.NOT_COLLECTED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = orderStates;
    }
}
