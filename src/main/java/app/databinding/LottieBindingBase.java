package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base holding one Lottie animation view. Each subclass decides which view slot supplies it.
 */
public abstract class LottieBindingBase extends h_2 {
   public static final int layoutId = 0;
   public final LottieAnimationView animationView;

   public LottieBindingBase(Object bindingComponent, View root, LottieAnimationView animationView) {
      super(0, root, bindingComponent);
      this.animationView = animationView;
   }
}
