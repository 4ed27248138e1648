package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

public abstract class ConstraintTextBindingBase extends h_2 {
   public static final int layoutId = 0;
   public final ConstraintLayout constraintLayout;
   public final TextView textView;

   /**
    * Holds a constraint layout and a text view, taken in that order.
    */
   public ConstraintTextBindingBase(Object bindingComponent, View root, ConstraintLayout constraintLayout, TextView textView) {
      super(0, root, bindingComponent);
      this.constraintLayout = constraintLayout;
      this.textView = textView;
   }
}
