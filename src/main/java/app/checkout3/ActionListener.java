/*
 * Callback interface with a single no-argument method that returns nothing.
 */
package app.checkout3;

public interface ActionListener {
    void onAction();
}
