/*
 * Base node holding links to its parent container and its owning document.
 */
package app.svg;

public abstract class SvgNodeBase
{
    public SvgContainer parent;
    public SvgDocument svgDocument;

    public SvgNodeBase()
    {
    }

    public abstract String getTagName();
}
