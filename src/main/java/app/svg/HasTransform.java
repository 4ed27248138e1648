/*
 * Lets a caller hand a Matrix transform to an implementing element.
 */
package app.svg;

import android.graphics.Matrix;

public interface HasTransform {

    public  void setTransform(Matrix matrix);
}
