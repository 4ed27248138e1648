package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final ConstraintLayout contentLayout;
   public final ImageView iconView;
   public final ConstraintLayout rootLayout;

   /**
    * Takes icon, then content, then root, unlike the field order. Callers must pass views in this
    * order.
    */
   public ImageTextBindingBase(Object bindingComponent, View root, ImageView iconView, ConstraintLayout contentLayout, ConstraintLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.contentLayout = contentLayout;
      this.rootLayout = rootLayout;
   }
}
