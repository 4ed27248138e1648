package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

public abstract class TitleBindingBase extends h_2 {
   /**
    * Takes root before bindingComponent, then passes them to h_2 swapped.
    */
   public TitleBindingBase(View root, Object bindingComponent) {
      super(0, root, bindingComponent);
   }
}
