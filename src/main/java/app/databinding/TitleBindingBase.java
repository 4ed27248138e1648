package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleBindingBase extends ViewDataBinding {
   /**
    * Takes root before bindingComponent, then passes them to ViewDataBinding in its order.
    */
   public TitleBindingBase(View root, Object bindingComponent) {
      super(bindingComponent, root, 0);
   }
}
