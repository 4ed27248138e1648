/*
 * Binds a reason row holding a radio button and a text: mapBindings fills a three-slot array, the
 * root ConstraintLayout goes to the parent class, and the root is tagged with this binding. Only
 * the dirty flag is kept; invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ReasonChooserBindingImpl
  extends ContentBindingBase
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.reasonChooser, 1);
    viewIds.put(R.id.tvReason, 2);
  }
  
  public ReasonChooserBindingImpl(View view)
  {
    // Three slots: the root at 0, reasonChooser at 1 and tvReason at 2.
    this(view, mapBindings(null, view, 3, null, viewIds));
  }
  
  private ReasonChooserBindingImpl(View view, Object[] bindings)
  {
    super(null, view, (ConstraintLayout)bindings[0]);
    RadioButton reasonChooser = (RadioButton)bindings[1];
    TextView tvReason = (TextView)bindings[2];
    ((ConstraintLayout)rootView).setTag(null);
    // Runs after the root's layout tag is cleared, storing this binding under the dataBinding key
    // of the view.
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
    return false;
  }
}
