/*
 * An SVG group node holding an optional transform matrix, null until setTransform stores one.
 */
package app.svg;

import android.graphics.Matrix;

public class SvgGroupElement extends SvgDrawableElement implements HasTransform {
      public Matrix        transform;

    public SvgGroupElement()
    {
    }

    @Override
    public String getTagName()
    {
        return "group";
    }

    @Override
    public final void setTransform(Matrix matrix)
    {
        // Keeps the caller's Matrix object itself, so later changes to it show here.
        transform = matrix;
    }
}
