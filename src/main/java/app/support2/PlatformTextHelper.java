/*
 * Thin static wrappers around platform text-measurement and display-cutout constructors and
 * builders, so callers reach these classes through one place. Two of the methods have empty
 * bodies.
 */
package app.support2;

import android.graphics.Rect;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.DisplayCutout;

import java.util.List;

public abstract class PlatformTextHelper {

    public static PrecomputedText.Params.Builder createTextParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

    public static void doNothing() {
    }

    public static void doNothingExtra() {
    }

    public static DisplayCutout createDisplayCutout(Rect rect, List list) {
        return new DisplayCutout(rect, list);
    }

    public static void buildTextParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
