package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holding one Lottie animation view. Each subclass decides which view slot supplies it.
 */
public abstract class LottieBindingBase extends ViewDataBinding {
   public static final int layoutId = 0;
   public final LottieAnimationView animationView;

   public LottieBindingBase(Object bindingComponent, View root, LottieAnimationView animationView) {
      super(bindingComponent, root, 0);
      this.animationView = animationView;
   }
}
