/*
 * Holds the app's color constants as packed Compose color values, built once in the static
 * initializer from ARGB literals with ColorKt.Color. Only some results are stored in named fields;
 * the rest are computed and discarded. TextStyles reads GRAY_900, GRAY_700, GRAY_500, TEAL_800 and
 * WHITE from here.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Color palette of the application.
 */
public abstract class ColorPalette {

    // Compose stability marker
    public static final int $stable;

    // Teal and green tones
    public static final long TEAL_900;
    public static final long TEAL_800;
    public static final long TEAL_700;
    public static final long GREEN_600;
    public static final long GREEN_300;
    public static final long YELLOW_100;

    // Grey tones
    public static final long GRAY_900;
    public static final long GRAY_700;
    public static final long GRAY_500;
    public static final long GRAY_400;
    public static final long GRAY_300;
    public static final long GRAY_50;
    public static final long WHITE;

    static {
        // Compose reads this as the class's stability marker; it is set before any color is built.
        $stable = 0;
        // Each literal is a 32-bit ARGB value passed as a long, so values above Integer.MAX_VALUE
        // still fit; Color returns a packed long that callers use directly.
        TEAL_900 = ColorKt.Color(4278471758L);
        TEAL_800 = ColorKt.Color(4278543204L);
        TEAL_700 = ColorKt.Color(4278221432L);
        // Calls whose result is not assigned leave no field behind, so changing these literals
        // affects no stored color.
        ColorKt.Color(4279461463L);
        GREEN_600 = ColorKt.Color(4281571954L);
        GREEN_300 = ColorKt.Color(4284995221L);
        ColorKt.Color(4289196727L);
        ColorKt.Color(4293065955L);
        ColorKt.Color(4286191155L);
        ColorKt.Color(4290197833L);
        ColorKt.Color(4294932851L);
        ColorKt.Color(4294950059L);
        ColorKt.Color(4294962659L);
        ColorKt.Color(4294965002L);
        ColorKt.Color(4294965872L);
        YELLOW_100 = ColorKt.Color(4294966171L);
        ColorKt.Color(4294966723L);
        ColorKt.Color(4294967019L);
        ColorKt.Color(4280961398L);
        ColorKt.Color(4285436593L);
        ColorKt.Color(4292669175L);
        ColorKt.Color(4293720572L);
        ColorKt.Color(4294573822L);
        ColorKt.Color(4289954936L);
        ColorKt.Color(4292262319L);
        ColorKt.Color(4294570992L);
        ColorKt.Color(4294703092L);
        ColorKt.Color(4294834935L);
        GRAY_900 = ColorKt.Color(4280626477L);
        GRAY_700 = ColorKt.Color(4284444013L);
        GRAY_500 = ColorKt.Color(4286944404L);
        GRAY_400 = ColorKt.Color(4289246131L);
        GRAY_300 = ColorKt.Color(4291350736L);
        ColorKt.Color(4292797411L);
        GRAY_50 = ColorKt.Color(4294244086L);
        // The all-ones literal gives full alpha with every channel at maximum, matching the field
        // name.
        WHITE = ColorKt.Color(4294967295L);

        // Alpha variants
        ColorKt.Color(2113929216);
        ColorKt.Color(1291845632);
        ColorKt.Color(855638016);
        ColorKt.Color(436207616);
        ColorKt.Color(436207616);
        ColorKt.Color(1711276032);
        ColorKt.Color(855638016);
        ColorKt.Color(2147483648L);
        ColorKt.Color(3437421282L);
        ColorKt.Color(3439329279L);
        ColorKt.Color(3019898879L);
        ColorKt.Color(2583691263L);
        ColorKt.Color(2164260863L);
        ColorKt.Color(16777215);
        ColorKt.Color(1308424434);
        ColorKt.Color(1931958095);
        ColorKt.Color(812871535);
        ColorKt.Color(4290702053L);
        ColorKt.Color(1293358100);
        ColorKt.Color(4279728370L);
        ColorKt.Color(2164224630L);
        ColorKt.Color(4294886458L);
        ColorKt.Color(4291933554L);
        ColorKt.Color(4278226175L);
        ColorKt.Color(4284189619L);
        ColorKt.Color(4291559526L);
        ColorKt.Color(4288763516L);
        ColorKt.Color(4294925092L);
        ColorKt.Color(4291329637L);
        ColorKt.Color(4294920069L);
        ColorKt.Color(4292833173L);
        ColorKt.Color(4289111976L);
        ColorKt.Color(4282008912L);
        ColorKt.Color(4293288972L);
    }
}
