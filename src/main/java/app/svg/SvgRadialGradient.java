/*
 * Radial gradient with centre cx/cy, focal point fx/fy and radius, each an SvgLength that stays
 * null until set.
 */
package app.svg;

public final class SvgRadialGradient extends SvgGradientBase {
    public SvgLength cx;
    public SvgLength cy;
    public SvgLength fx;
    public SvgLength fy;
    public SvgLength radius;

    public SvgRadialGradient()
    {
    }

    @Override
    public final String getTagName() {
        return "radialGradient";
    }
}
