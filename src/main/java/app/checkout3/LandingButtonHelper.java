/*
 * Resolves a landing button's resources from a position number from 1 to 3. The four getters share
 * this numbering, so one position yields a matching background, style, icon and label. Any other
 * number makes each getter throw. disableState is separate and collapses an expandable state.
 */
package app.checkout3;

import app.expandable.ExpandableState;
import app.expandable.ExpandableStateImpl;

import com.app.tgtg.R;

public abstract class LandingButtonHelper {

    /**
     * Requires an ExpandableStateImpl; any other ExpandableState implementation fails the cast
     * with ClassCastException.
     */
    public static void disableState(ExpandableState value) {
        ((ExpandableStateImpl) value).setExpanded(false, true);
    }

    /**
     * Position 1 and 2 give rounded variants and 3 the primary background. Any other value, for
     * example 0 or 4, reaches throw null and raises a NullPointerException.
     */
    public static int getButtonBackground(int position) {
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    return R.drawable.button_primary_main_bg_states;
                } else {
                    throw null;
                }
            } else {
                return R.drawable.button_rounded_google_states;
            }
        } else {
            return R.drawable.button_rounded_facebook_states;
        }
    }

    /**
     * Positions 1 and 3 both return the white style and only 2 returns green. Values outside 1 to
     * 3 throw a NullPointerException.
     */
    public static int getButtonStyle(int position) {
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    return R.style.Button_M_White;
                } else {
                    throw null;
                }
            } else {
                return R.style.Button_M_Green;
            }
        } else {
            return R.style.Button_M_White;
        }
    }

    /**
     * Position 3 gives the envelope icon, while 1 and 2 give logo icons. Any other value throws a
     * NullPointerException.
     */
    public static int getButtonIcon(int position) {
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    return R.drawable.ic_envelope;
                } else {
                    throw null;
                }
            } else {
                return R.drawable.ic_google_logo;
            }
        } else {
            return R.drawable.ic_facebook_logo;
        }
    }

    /**
     * Position 3 gives the email option label and 1 and 2 the other two button labels. Values
     * outside 1 to 3 throw.
     */
    public static int getButtonLabel(int position) {
        if (position != 1) {
            if (position != 2) {
                if (position == 3) {
                    return R.string.landing_email_option_button;
                } else {
                    throw null;
                }
            } else {
                return R.string.landing_google_button;
            }
        } else {
            return R.string.landing_facebook_button;
        }
    }
}
