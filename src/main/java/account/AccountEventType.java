/*
 * Lists six account event kinds as plain enum constants with no fields or behaviour.
 */
package account;

public enum AccountEventType {
    EMAIL_CONFIRMED,
    THANKS_FOR_INPUT,
    REFUNDED_RES_LIFTED,
    REFUNDED_MONEY_RETURNED,
    REFUNDED_VOUCHER_REINSTATED,
    CANCELLED
}
