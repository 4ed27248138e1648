/*
 * Maps an empty-card layout into a seven-slot array and passes the root, the animation and the
 * button up to the parent, so only those three stay reachable. With no bound variables, the dirty
 * flag is the only state: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.app.tgtg.R;

public final class EmptyCardBindingImpl
  extends EmptyCardBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.gLeft, 1);
    viewIds.put(R.id.gRight, 2);
    viewIds.put(R.id.header, 3);
    viewIds.put(R.id.description, 4);
    viewIds.put(R.id.emptyCardAnimation, 5);
    viewIds.put(R.id.gotoDiscoverBtn, 6);
  }
  
  public EmptyCardBindingImpl(View view)
  {
    // Seven slots: the root sits at index 0 and the six ids follow viewIds, so gotoDiscoverBtn
    // lands at 6 and becomes the button.
    this(view, mapBindings(null, view, 7, null, viewIds));
  }
  
  private EmptyCardBindingImpl(View view, Object[] bindings)
  {
    super(null, view, (LottieAnimationView)bindings[5], (ConstraintLayout)bindings[0], (Button)bindings[6]);
    TextView description = (TextView)bindings[4];
    Guideline gLeft = (Guideline)bindings[1];
    Guideline gRight = (Guideline)bindings[2];
    TextView header = (TextView)bindings[3];
    // contentLayout is bindings[0], the root, so this clears the layout tag the inflater left on
    // it.
    contentLayout.setTag(null);
    view.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and schedules a rebind through the base class.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId)
  {
    return false;
  }
}
