/*
 * Callback interface with two no-argument methods, one for a positive choice and one for a
 * negative.
 */
package app.checkout3;

public interface ConfirmationListener {
    void onPositive();

    void onNegative();
}
