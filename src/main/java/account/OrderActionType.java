/*
 * Names two order actions as plain enum constants without fields or methods.
 */
package account;

public enum OrderActionType {
    MISSED_COLLECTION,
    CANCEL_ORDER
}
