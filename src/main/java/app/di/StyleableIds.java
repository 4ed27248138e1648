/*
 * Public static int arrays that nothing in this class reads. Most hold numeric literals. The last
 * three come from the platform's android.R.attr constants or from an array in the app's R class.
 */
package app.di;

public abstract class StyleableIds {
    public static final int[] styleableIdsA = {2130969015, 2130969016};
    public static final int[] styleableIdsB = {2130969377};
    public static final int[] styleableIdsC = {2130969070, 2130969071, 2130969226, 2130969357, 2130969554};
    public static final int[] styleableIdsD = {2130969160, 2130969161};
    public static final int[] styleableIdsE = {2130969188, 2130969252, 2130969359, 2130969965};
    public static final int[] styleableIdsF = {2130969220, 2130969221, 2130969222, 2130969223, 2130969224};
    public static final int[] styleableIdsG = {2130969605};
    public static final int[] styleableIdsH = {2130969190, 2130969804};
    public static final int[] styleableIdsI = {2130968767};
    public static final int[] styleableIdsJ = {2130969725, 2130969726};
    public static final int[] styleableIdsK = {2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969601};
    public static final int[] styleableIdsL = {2130969911, 2130969912};
    // The custom views' own attributes: the icon, and for the icon button its text, in attribute id order.
    public static final int[] largeIconButton = {android.R.attr.icon, android.R.attr.text};
    /**
     * It has one entry, so the icon sits at index 0.
     */
    public static final int[] largeMenuItemView = {android.R.attr.icon};
    /**
     * Refers to the R class's array object itself, so both names share one array.
     */
    public static final int[] landingContinueButton = com.app.tgtg.R.styleable.LandingContinueButton;
}
