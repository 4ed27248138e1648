/*
 * Builds the app's named text styles once by copying Typography styles with a palette color.
 * Reading any field triggers ColorPalette's static initializer first, so the colors are ready
 * before the copies are made. Several copies are made without being stored in a field.
 */
package app.theme;

import style.TypeStyle;

/**
 * Predefined text styles combining typography and colors
 *
 */
public abstract class TextStyles {

    // Display and headline styles
    public static final TypeStyle DISPLAY_LARGE;
    public static final TypeStyle HEADLINE_LARGE;
    public static final TypeStyle HEADLINE_MEDIUM;

    // Body styles
    public static final TypeStyle BODY;
    public static final TypeStyle BODY_SECONDARY;
    public static final TypeStyle BODY_MUTED;
    public static final TypeStyle BODY_INVERSE;

    // Label styles
    public static final TypeStyle LABEL_ACCENT;
    public static final TypeStyle LABEL_INVERSE;

    static {
        // Most styles share this dark gray; the accent, inverse, secondary and muted variants
        // override it.
        long textColor = ColorPalette.GRAY_900;
        // Every copy passes the same trailing arguments, three nulls and the 4194302 mask, so only
        // the style and color differ between calls.
        DISPLAY_LARGE = TypeStyle.copyWithColor(Typography.DISPLAY_LARGE, textColor, null, null, null, 4194302);
        TypeStyle.copyWithColor(Typography.DISPLAY_MEDIUM, textColor, null, null, null, 4194302);
        HEADLINE_LARGE = TypeStyle.copyWithColor(Typography.HEADLINE_LARGE, textColor, null, null, null, 4194302);
        HEADLINE_MEDIUM = TypeStyle.copyWithColor(Typography.HEADLINE_MEDIUM, textColor, null, null, null, 4194302);
        TypeStyle.copyWithColor(Typography.TITLE_LARGE, textColor, null, null, null, 4194302);
        BODY = TypeStyle.copyWithColor(Typography.BODY_MEDIUM, textColor, null, null, null, 4194302);
        TypeStyle.copyWithColor(Typography.LABEL_LARGE, textColor, null, null, null, 4194302);
        // LABEL_ACCENT and LABEL_INVERSE both come from LABEL_LARGE and differ only in color.
        LABEL_ACCENT = TypeStyle.copyWithColor(Typography.LABEL_LARGE, ColorPalette.TEAL_800, null, null, null, 4194302);
        LABEL_INVERSE = TypeStyle.copyWithColor(Typography.LABEL_LARGE, ColorPalette.WHITE, null, null, null, 4194302);
        BODY_SECONDARY = TypeStyle.copyWithColor(Typography.BODY_MEDIUM, ColorPalette.GRAY_700, null, null, null, 4194302);
        TypeStyle.copyWithColor(Typography.BODY_SMALL, ColorPalette.GRAY_700, null, null, null, 4194302);
        BODY_MUTED = TypeStyle.copyWithColor(Typography.BODY_MEDIUM, ColorPalette.GRAY_500, null, null, null, 4194302);
        // BODY_INVERSE keeps BODY_MEDIUM's typography and swaps in white.
        BODY_INVERSE = TypeStyle.copyWithColor(Typography.BODY_MEDIUM, ColorPalette.WHITE, null, null, null, 4194302);
    }
}
