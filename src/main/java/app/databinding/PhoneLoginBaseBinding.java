/*
 * Abstract data-binding base for a phone number prompt that holds its negative and positive
 * buttons, prefix and number inputs, input row, logo animation, title, error and hint texts, and
 * the root constraint layout. The constructor stores each argument by position and registers no
 * observable fields; the static inflate builds the binding from post_purchase_phone_prompt_view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PhoneLoginBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int sdkInt = 0;

    public final Button negativeButton;
    public final AppCompatImageButton positiveButton;
    public final ConstraintLayout rootLayout;
    public final TextInputEditText phoneNumberInput;
    public final TextInputEditText phonePrefixInput;
    public final LinearLayout inputLayout;
    public final LottieAnimationView logoAnimation;
    public final TextView titleText;
    public final TextView errorText;
    public final TextView hintText;

    /**
     * phoneNumberInput and phonePrefixInput are both TextInputEditText, and titleText, errorText
     * and hintText are all TextView, so a swapped argument still compiles; PhoneLoginBinding
     * passes them from slots 9, 7, 2, 10 and 3.
     */
    public PhoneLoginBaseBinding(Object bindingComponent, View root, Button negativeButton, AppCompatImageButton positiveButton, ConstraintLayout rootLayout, TextInputEditText phoneNumberInput, TextInputEditText phonePrefixInput, LinearLayout inputLayout, LottieAnimationView logoAnimation, TextView titleText, TextView errorText, TextView hintText) {
        super(bindingComponent, root, 0);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
        this.rootLayout = rootLayout;
        this.phoneNumberInput = phoneNumberInput;
        this.phonePrefixInput = phonePrefixInput;
        this.inputLayout = inputLayout;
        this.logoAnimation = logoAnimation;
        this.titleText = titleText;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the root to its hierarchy.
     */
    public static PhoneLoginBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.app.tgtg.R.layout.post_purchase_phone_prompt_view, null, false, null);
    }
}
