/*
 * Binds a FrameLayout holding one view with id button, which is passed to the parent class as a
 * TextView. invalidateAll sets the dirty flag and executeBindings clears it without updating any
 * view, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class SingleButtonBindingImpl
  extends TitleBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.button, 1);
  }
  
  public SingleButtonBindingImpl(View view)
  {
    // Two slots: the FrameLayout root at 0 and the button at 1.
    this(view, mapBindings(null, view, 2, null, viewIds));
  }
  
  private SingleButtonBindingImpl(View view, Object[] bindings)
  {
    // Any button widget fits the TextView cast, since Button extends TextView.
    super(null, view, (TextView)bindings[1]);
    ((FrameLayout)bindings[0]).setTag(null);
    view.setTag(R.id.dataBinding, this);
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
      // Bit 1 on its own means everything must be rebound.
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
