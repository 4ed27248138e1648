/*
 * Holds the three views of an empty-card layout that callers reach directly: the content layout,
 * an animation view and a button.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class EmptyCardBinding
  extends ViewDataBinding
{
  public final ConstraintLayout contentLayout;
  public final Button gotoDiscoverButton;
  public final LottieAnimationView emptyCardAnimation;
  
  public EmptyCardBinding(Object component, View root, LottieAnimationView emptyCardAnimation, ConstraintLayout contentLayout, Button gotoDiscoverButton)
  {
    // Zero tells the base class there are no observable fields to track.
    super(component, root, 0);
    this.emptyCardAnimation = emptyCardAnimation;
    this.contentLayout = contentLayout;
    this.gotoDiscoverButton = gotoDiscoverButton;
  }
}
