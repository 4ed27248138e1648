/*
 * Callback interface with one method that receives the selected value as a string.
 */
package app.checkout3;

public interface ValueSelectedListener {
    void onValueSelected(String value);
}
