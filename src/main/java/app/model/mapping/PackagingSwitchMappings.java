/*
 * Two ordinal-indexed tables of case numbers: $EnumSwitchMapping$0 for OrderState and
 * $EnumSwitchMapping$1 for PackagingOptions. Each is filled once in the static initializer with
 * 1..n in listed order, and constants not listed read 0.
 */
package app.model.mapping;

import com.app.tgtg.model.remote.item.response.PackagingOptions;
import com.app.tgtg.model.remote.order.OrderState;

public abstract class PackagingSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // This OrderState order differs from CancellationSwitchMappings: REFUNDED_OR_CANCELLED is
        // 3 here but 5 there, so the tables cannot be swapped.
        int[] orderStates = new int[OrderState.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, leaving only that
        // slot at 0.
        try {
            orderStates[OrderState.ACTIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REDEEMED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED_OR_CANCELLED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.CANCELLED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.REFUNDED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.AUTO_REFUNDED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.UNREDEEMED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            orderStates[OrderState.NOT_COLLECTED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = orderStates;
        // The six options map to 1..6 in listed order; for example MUST_BRING_BAG reads 3 and
        // ADDITIONAL_CHARGES_MANDATED reads 6.
        int[] packagingOptions = new int[PackagingOptions.values().length];
        try {
            packagingOptions[PackagingOptions.CANT_BRING_ANYTHING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            packagingOptions[PackagingOptions.BAG_ALLOWED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            packagingOptions[PackagingOptions.MUST_BRING_BAG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            packagingOptions[PackagingOptions.MUST_BRING_PACKAGING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            packagingOptions[PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            packagingOptions[PackagingOptions.ADDITIONAL_CHARGES_MANDATED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = packagingOptions;
    }
}
