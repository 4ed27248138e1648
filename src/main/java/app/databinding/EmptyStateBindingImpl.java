/*
 * Binds an empty-state layout of a title and a body text: mapBindings fills a three-slot array,
 * the root's layout tag is cleared and the root is tagged with this binding. No variables are
 * bound, so executeBindings just resets the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class EmptyStateBindingImpl
  extends EmptyStateBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * All bits are set at creation, so hasPendingBindings returns true until the first
   * executeBindings.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.itemListEmptyTitleTv, 1);
    viewIds.put(R.id.itemListEmptyBodyTv, 2);
  }
  
  public EmptyStateBindingImpl(View view)
  {
    this(view, mapBindings(null, view, 3, null, viewIds));
  }
  
  private EmptyStateBindingImpl(View view, Object[] bindings)
  {
    super(null, view);
    TextView itemListEmptyBodyTv = (TextView)bindings[2];
    TextView itemListEmptyTitleTv = (TextView)bindings[1];
    ((ConstraintLayout)bindings[0]).setTag(null);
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int fieldIndex, Object field, int fieldId)
  {
    // Returns false because there are no observed fields, so no field change can ask for a rebind.
    return false;
  }
}
