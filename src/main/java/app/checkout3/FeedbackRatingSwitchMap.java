/*
 * Builds an array indexed by FeedbackRating ordinal when the class loads: SAD gets 1, NEUTRAL 2
 * and HAPPY 3. Any other constant keeps 0.
 */
package app.checkout3;

import com.app.tgtg.model.remote.feedback.FeedbackRating;

// Maps FeedbackRating ordinals to the branch numbers used by switches over them.
public abstract class FeedbackRatingSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FeedbackRating.values().length];
        // A missing constant's NoSuchFieldError is swallowed, which leaves its slot at 0 without
        // stopping the later assignments.
        try {
            mapping[FeedbackRating.SAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FeedbackRating.NEUTRAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[FeedbackRating.HAPPY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
