/*
 * Maps CSS font-size keywords to lengths; the absolute sizes step by a factor of 1.2 from medium's
 * 12, e.g. 12 × 1.2 = 14.4 for large and 12 / 1.2 = 10 for small.
 */
package app.svg;

import java.util.HashMap;

public abstract class FontSizeKeywords {
    public static final HashMap sizes;

    public FontSizeKeywords()
    {
    }

    static
    {
        sizes = new HashMap(9);
        sizes.put("xx-small", new SvgLength(6.94F, 7));
        sizes.put("x-small", new SvgLength(8.33F, 7));
        sizes.put("small", new SvgLength(10F, 7));
        sizes.put("medium", new SvgLength(12F, 7));
        sizes.put("large", new SvgLength(14.4F, 7));
        sizes.put("x-large", new SvgLength(17.3F, 7));
        sizes.put("xx-large", new SvgLength(20.7F, 7));
        // The relative keywords use unit code 9 instead of 7; 83.33 and 120 are 100 divided by and
        // multiplied by 1.2.
        sizes.put("smaller", new SvgLength(83.33F, 9));
        sizes.put("larger", new SvgLength(120F, 9));
    }
}
