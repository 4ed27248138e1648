/*
 * A drawable element carrying one SvgPaint, null until assigned.
 */
package app.svg;

public abstract class SvgPaintedElement extends SvgDrawableElement {
    public SvgPaint paint;

    public SvgPaintedElement()
    {
        paint = null;
    }
}
