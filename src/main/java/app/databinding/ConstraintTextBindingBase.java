/*
 * Base for bindings whose layout has a ConstraintLayout and a TextView. It stores the two views
 * and passes the root on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final ConstraintLayout constraintLayout;
   public final TextView textView;

   public ConstraintTextBindingBase(Object bindingComponent, View root, ConstraintLayout constraintLayout, TextView textView) {
      // The 0 tells ViewDataBinding that this binding observes no fields.
      super(bindingComponent, root, 0);
      this.constraintLayout = constraintLayout;
      this.textView = textView;
   }
}
