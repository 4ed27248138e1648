/*
 * Parcelable contract that adds one equality check, displayedParametersAreEqual, which
 * implementations define against any object.
 */
package app.model;

import android.os.Parcelable;

public interface DisplayedParameters extends Parcelable {
    boolean displayedParametersAreEqual(Object arg1);

}
