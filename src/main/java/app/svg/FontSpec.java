/*
 * Immutable holder pairing a font family, a numeric weight and a style string.
 */
package app.svg;

public final class FontSpec {
    public final String family;
    public final int weight;
    public final String style;

    public FontSpec(String family, int weight, String style) {
        this.family = family;
        this.weight = weight;
        this.style = style;
    }
}
