/*
 * Classifies Android text fields as sensitive and supplies several unrelated callbacks: a tracker
 * factory, a score converter, a sample-rate getter, a text-direction scanner, a store-dialog
 * builder and a tip-visibility check. isSensitiveInput runs a fixed chain of tests on a TextView:
 * password, card number (through isValidCardNumber), person name, postal address, phone, then
 * email. The first test that matches ends the chain. Every test sits behind CrashGuard, so a
 * thrown error is passed to CrashGuard.handleThrowable and counts as "not sensitive" instead of
 * reaching the caller. The shared Tracker lives in the static field instance, which getTracker
 * creates once on first use.
 */
package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import api.ApiResponse;

import bidi.DirectionAlgorithm;
import bidi.DirectionHeuristic;
import bidi.DirectionHeuristics;

import collections.CollectionUtils3;

import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.d7_2;

import common.EmptyMarker;

import convert.ByteConverter;

import crash.CrashGuard;

import diet.DietaryPreference;

import app.compose.input.Theme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.Regex;
import kotlin.text.u_2;

import app.layout.ComposeHelpersKt;

import result.ResultConverter;

import rules.CoroutineRulesSource;
import rules.RulesSettings;

import sdk.AppContext;

import app.order2.AppSettings2;

import tracking.Tracker;

import app.webview.WebViewFragment;

/**
 * Detects sensitive input fields and provides shared helper callbacks.
 */

public final class InputFieldDetector implements Theme, DirectionAlgorithm, ResultConverter, CoroutineRulesSource, ByteConverter {

    // Singleton instance
    public static Tracker instance;
    /**
     * Each detector constant is its own instance, so CrashGuard state keyed on one detector does
     * not affect another; isSensitiveInput uses PASSWORD_DETECTOR as the key for every sub-check.
     */
    public static final InputFieldDetector PASSWORD_DETECTOR = new InputFieldDetector();
    public static final InputFieldDetector EMAIL_DETECTOR = new InputFieldDetector();
    public static final InputFieldDetector CARD_DETECTOR = new InputFieldDetector();
    public static final InputFieldDetector PHONE_DETECTOR = new InputFieldDetector();
    public static final EmptyMarker cache = new EmptyMarker(16);
    public static final InputFieldDetector ADDRESS_DETECTOR = new InputFieldDetector();
 public static final InputFieldDetector NAME_DETECTOR = new InputFieldDetector();

 public static final InputFieldDetector PROVIDER_DETECTOR = new InputFieldDetector();

 // Luhn check on the digits of the view's text
 public boolean isValidCardNumber(TextView edittext) {
     // If CrashGuard already reports this detector as crashing, validation is skipped and the
     // field is treated as not a card number.
     if (CrashGuard.isCrashing(this)) return false;
     try {
         String text;
         text = ViewInspector.getTextOfView(edittext);
         // All whitespace is removed first, so spaced input such as "4111 1111 1111 1111" is
         // checked as 16 digits.
         String regex = "\\s";
         Regex regex1 = new Regex(regex);
         String replace = regex1.replace(text, "");
         int numberOfDigits = replace.length();
         // Only 12 to 19 digits are accepted; empty text has length 0 and fails here before the
         // loop.
         if (12 > numberOfDigits || 19 < numberOfDigits)
             return false;
         int sum = 0;
         boolean alternate = false;
         // The scan goes from the rightmost digit leftward, so every second digit from the right
         // is doubled; any non-digit rejects the whole number.
         for (int i1 = numberOfDigits - 1; i1 >= 0; i1--) {
             char k1 = replace.charAt(i1);
             if (!Character.isDigit(k1)) return false;
             int k = Character.digit(k1, 10);
             if (k < 0) {
                 throw new IllegalArgumentException("Char " + k1 + " is not a decimal digit");
             }

             // A doubled value above 9 is reduced by taking its last digit plus one, the same as
             // adding its two digits: 7 doubles to 14, and 14 % 10 + 1 = 5.
             if (alternate) {
                 k *= 2;
                 if (k > 9) {
                     k = (k % 10) + 1;
                 }
             }
             sum += k;
             alternate = !alternate;
         }
         // For example, "79927398713" has a sum of 70 and passes, but it has only 11 digits and is
         // already rejected by the length check.
         return (sum % 10 == 0);
     } catch (Throwable e) {
         CrashGuard.handleThrowable(this, e);
         return false;
     }
}
    /**
     * Turns a comma-based string into the DietaryPreference values it names, in token order. A
     * null string or one with no matching token yields a new empty list.
     */
    public static ArrayList parseEventTypes(String string) {
        ArrayList eventlist = new ArrayList();
        if (string != null) {
            Iterable iterable = (Iterable) kotlin.text.y_2.J(string, new String[]{","}, 0, 6);
            ArrayList arraylist1 = new ArrayList(CollectionUtils3.collectionSizeOrDefault(iterable, 10));
            Iterator iterator = iterable.iterator();

            String part;
            while(iterator.hasNext()) {
                part = (String)iterator.next();
                part = kotlin.text.y_2.T(part).toString();
                arraylist1.add(part);
            }

            Iterator iterator2 = arraylist1.iterator();
            while(iterator2.hasNext()) {
                String token = (String)iterator2.next();
                // Each token is compared with every enum name, case-insensitively as the true flag
                // is passed; a repeated token adds the same preference again.
                for (DietaryPreference preference : DietaryPreference.values()) {
                    if (u_2.i(token, preference.name(), true)) {
                        eventlist.add(preference);
                    }
                }
            }
            if (eventlist.size() > 0) {
                return eventlist;
            }
        }
        return new ArrayList();
    }

    /**
     * Returns true for a TextView that matches any sensitive-field test; returns false for any
     * other View and when a test throws.
     */
    public static final boolean isSensitiveInput(View view) {
        if (CrashGuard.isCrashing(InputFieldDetector.class)) return false;
        try {
            if (view instanceof TextView) {
                InputFieldDetector detector = InputFieldDetector.PASSWORD_DETECTOR;
                TextView textView = (TextView) view;
                boolean isPassword;
                // Each check first consults CrashGuard for the password detector, so once it
                // reports crashing, all later checks also evaluate to false.
                if (CrashGuard.isCrashing(detector)) {
                    isPassword = false;
                } else {
                    try {
                        // Input types are compared for exact equality with the whole value, so a
                        // type that carries extra flag bits does not match. The password test can
                        // also succeed through a PasswordTransformationMethod.
                        isPassword = textView.getInputType() == 128
                                || textView.getTransformationMethod() instanceof PasswordTransformationMethod;
                    } catch (Throwable ae) {
                        CrashGuard.handleThrowable(detector, ae);
                        isPassword = false;
                    }
                }
                // The card test reads the field's current text, so a plain text field holding a
                // Luhn-valid 12 to 19 digit number counts as sensitive.
                if (isPassword || detector.isValidCardNumber(textView)) {
                    return true;
                }

                boolean isPersonName;
                if (CrashGuard.isCrashing(detector)) {
                    isPersonName = false;
                } else {
                    try {
                        isPersonName = textView.getInputType() == 96;
                    } catch (Throwable ae) {
                        CrashGuard.handleThrowable(detector, ae);
                        isPersonName = false;
                    }
                }
                if (isPersonName) {
                    return true;
                }

                boolean isPostalAddress;
                if (CrashGuard.isCrashing(detector)) {
                    isPostalAddress = false;
                } else {
                    try {
                        isPostalAddress = textView.getInputType() == 112;
                    } catch (Throwable ae) {
                        CrashGuard.handleThrowable(detector, ae);
                        isPostalAddress = false;
                    }
                }
                if (isPostalAddress) {
                    return true;
                }

                boolean isPhone;
                if (CrashGuard.isCrashing(detector)) {
                    isPhone = false;
                } else {
                    try {
                        isPhone = textView.getInputType() == 3;
                    } catch (Throwable ae) {
                        CrashGuard.handleThrowable(detector, ae);
                        isPhone = false;
                    }
                }
                if (isPhone) {
                    return true;
                }

                boolean isEmail;
                if (CrashGuard.isCrashing(detector)) {
                    isEmail = false;
                } else {
                    try {
                        // Email is the last test: a matching input type wins; otherwise the
                        // non-empty text must fully match Android's EMAIL_ADDRESS pattern.
                        if (textView.getInputType() == 32) {
                            isEmail = true;
                        } else {
                            String text = ViewInspector.getTextOfView(textView);
                            if (text != null && text.length() != 0) {
                                isEmail = Patterns.EMAIL_ADDRESS.matcher(text).matches();
                            } else {
                                isEmail = false;
                            }
                        }
                    } catch (Throwable ae) {
                        CrashGuard.handleThrowable(detector, ae);
                        isEmail = false;
                    }
                }
                return isEmail;
            }
        } catch (Throwable ae) {
            CrashGuard.handleThrowable(InputFieldDetector.class, ae);
            return false;
        }
        return false;
    }

     /**
      * Builds the fragment with the URL in its arguments bundle, which Android keeps when the
      * fragment is re-created.
      */
     public static WebViewFragment newStoreDialog(String urlStore) {
         WebViewFragment fragment = new WebViewFragment();
         Bundle bundle = new Bundle();
         bundle.putString("MY_STORE_URL", urlStore);
         fragment.setArguments(bundle);
         return fragment;
     }


    /**
     * Mode 0 always shows the tip. Mode 1 shows it only while the manufacturer list has never been
     * shown and the last tooltip is more than a day old. Mode 2 and any unknown mode never show
     * it.
     */
    public static boolean shouldShowManufacturerTip() {
        switch (AppSettings2.getTipMode()) {
            case 0:
                return true;
            case 1:
                SharedPreferences preferences = AppSettings2.getPreferences();
                boolean listShown = ComposeHelpersKt.getBooleanPreference(AppSettings2.getKeyPrefix(), "_manufacturerListHasBeenShown", preferences, false);
                if (!listShown) {
                    // With no stored timestamp the default 0 makes the elapsed time the full
                    // current epoch millis, so the tip shows. A tooltip shown 90,000,000 ms ago
                    // gives 90,000,000 > 86,400,000 and shows again.
                    long timeSinceLastDay = System.currentTimeMillis() - AppSettings2.getPreferences().getLong((AppSettings2.getKeyPrefix() + "_manufacturerToolTipShownMillis"), 0L);
                    // one day in milliseconds
                    return timeSinceLastDay > 86400000L;
                }
                return false;
            case 2:
            default:
                return false;
        }
    }

     /**
      * The value from d7_2.m.b() must be a Long, or the cast throws ClassCastException; it is
      * unboxed and returned re-boxed as an Object.
      */
     @Override
     public Object getSampleRate() {
         List rules = RulesSettings.RULES;
         b7_2.c.a();
         return ((Long) d7_2.m.b()).longValue();
    }

        /**
         * A null activity falls back to the application context. Only the first successful call's
         * context is used to build the Tracker; later calls return that same instance whatever
         * they pass.
         */
        public synchronized Tracker getTracker(Activity activity) {
            Context context = activity;
            if (activity == null) {
                context = AppContext.getContext();
            }

            // Locking on the class object guards the static field across all detector instances,
            // which the method's own instance lock alone would not do.
            synchronized (InputFieldDetector.class) {
                if (instance == null) {
                    instance = (new Tracker(context, AppContext.getAppId()));
                }

                return instance;
            }
    }


     /**
      * The argument must be an ApiResponse or the cast throws; its value is boxed as a Float.
      */
     @Override
     public Object getScore(Object value) {
         return Float.valueOf(((ApiResponse) value).getValue());
    }


    // Returns 0 for right-to-left, 1 for left-to-right and 2 if no strong character was found
    @Override
    public int getTextDirectionality(int count, CharSequence text) {
        // Only the first count characters are scanned, so count must not exceed text.length(), or
        // charAt throws.
        int end = count + 0;
        int state = 2;

        // The loop stops at the first character that sets the state to 0 or 1, so the first strong
        // character decides the result.
        for (int index = 0; index < end && state == 2; index++) {
            byte directionality = Character.getDirectionality(text.charAt(index));
            DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
            // Directionality 0 is a left-to-right letter and skips the switch to reach state = 1.
            // Values 1 and 2 are right-to-left and Arabic letters and give 0.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    state = 0;
                    continue;
                }

                // Values 14 and 15 are the left-to-right embedding and override marks and fall
                // through to 1. Values 16 and 17 are the right-to-left ones and give 0. Every
                // other class leaves the state at 2 and scanning continues.
                switch(directionality) {
                    case 14:
                    case 15:
                        break;
                    case 16:
                    case 17:
                        state = 0;
                        continue;
                    default:
                        state = 2;
                        continue;
                }
            }

            state = 1;
        }

        return state;
    }


}
