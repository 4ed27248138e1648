/*
 * Builds an array indexed by PaymentType ordinal when the class loads. It assigns the branch
 * numbers 1 through 10, one per try block in the order written. Slots for any constants not listed
 * stay 0. The array is assigned to the static field only after every assignment has been
 * attempted.
 */
package app.checkout3;

import com.app.tgtg.model.remote.payment.PaymentType;

// Maps PaymentType ordinals to the branch numbers used by switches over them.
public abstract class PaymentTypeSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PaymentType.values().length];
        // NoSuchFieldError for a constant absent at run time is caught and ignored. That slot
        // keeps 0 and the next constants are still numbered.
        try {
            mapping[PaymentType.PAYPAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.IDEAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.BCMCMOBILE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.BCMCCARD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.VIPPS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.VENMO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.MBWAY.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.TWINT.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.BLIK.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[PaymentType.SATISPAY.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
