/*
 * Maps the ten preserveAspectRatio alignment keywords to AspectRatioAlign constants; keys are
 * case-sensitive, so "xmidymid" misses and get returns null.
 */
package app.svg;

import java.util.HashMap;

public abstract class PreserveAspectRatioKeywords {
    /**
     * Capacity 10 rounds up to 16 buckets with a 0.75 load limit of 12, so the ten entries fit
     * without a resize.
     */
    public static final HashMap keywordMap = new HashMap(10);

    static {
        keywordMap.put("none", AspectRatioAlign.none);
        keywordMap.put("xMinYMin", AspectRatioAlign.xMinYMin);
        keywordMap.put("xMidYMin", AspectRatioAlign.xMidYMin);
        keywordMap.put("xMaxYMin", AspectRatioAlign.xMaxYMin);
        keywordMap.put("xMinYMid", AspectRatioAlign.xMinYMid);
        keywordMap.put("xMidYMid", AspectRatioAlign.xMidYMid);
        keywordMap.put("xMaxYMid", AspectRatioAlign.xMaxYMid);
        keywordMap.put("xMinYMax", AspectRatioAlign.xMinYMax);
        keywordMap.put("xMidYMax", AspectRatioAlign.xMidYMax);
        keywordMap.put("xMaxYMax", AspectRatioAlign.xMaxYMax);
    }
}
