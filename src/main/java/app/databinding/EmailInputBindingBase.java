/*
 * Holds the views of an e-mail entry form: a text field, title, hint and error texts, a logo
 * animation, and a positive and a negative button. Subclasses look the views up and pass them in,
 * and ViewDataBinding is told that no fields are observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class EmailInputBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final TextInputEditText emailField;
   public final TextView errorText;
   public final TextView hintText;
   public final LottieAnimationView logoView;
   public final Button negativeButton;
   public final AppCompatImageButton positiveButton;
   public final ConstraintLayout rootLayout;
   public final TextView titleText;

   /**
    * The parameters come in a different order from the field declarations. A subclass must match
    * this parameter order, not the field order, when it passes the views it looked up.
    */
   public EmailInputBindingBase(Object bindingComponent, View root, Button negativeButton, AppCompatImageButton positiveButton, ConstraintLayout rootLayout, LottieAnimationView logoView, TextInputEditText emailField, TextView titleText, TextView errorText, TextView hintText) {
      super(bindingComponent, root, 0);
      this.negativeButton = negativeButton;
      this.positiveButton = positiveButton;
      this.rootLayout = rootLayout;
      this.logoView = logoView;
      this.emailField = emailField;
      this.titleText = titleText;
      this.errorText = errorText;
      this.hintText = hintText;
   }

   // The e-mail field and its error line under the names the prompt's consumer reads them by.
   public final TextInputEditText getEtEmail() {
      return emailField;
   }

   public final TextView getTvError() {
      return errorText;
   }
}
