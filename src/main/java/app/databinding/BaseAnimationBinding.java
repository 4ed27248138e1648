/*
 * Base binding that holds the animation view shared by animation layouts; a subclass passes that
 * view in after mapping its layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseAnimationBinding extends ViewDataBinding   {
    public static final int DEFAULT_VALUE;
    public final LottieAnimationView animationView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseAnimationBinding(Object bindingComponent, View rootView, LottieAnimationView animationView) {
        // The 0 registers no observable local fields, so nothing is watched for changes.
        super(bindingComponent, rootView, 0);
        this.animationView = animationView;
    }
}
