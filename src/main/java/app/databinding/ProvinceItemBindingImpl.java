/*
 * Binds a province row: a six-slot array from mapBindings feeds four views to the parent, the root
 * LinearLayout's layout tag is cleared and the root is tagged with this binding. No expressions
 * exist, so the dirty flag only records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class ProvinceItemBindingImpl
  extends ProvinceItemBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.provinceTextLL, 1);
    viewIds.put(R.id.provinceNameTv, 2);
    viewIds.put(R.id.provinceAbbreviationTv, 3);
    viewIds.put(R.id.selectedIndicatorIv, 4);
    viewIds.put(R.id.horizontalLine, 5);
  }
  
  public ProvinceItemBindingImpl(View view)
  {
    // Six slots: the root sits at 0, provinceTextLL at 1 becomes provinceTextLayout, and
    // horizontalLine takes 5.
    this(view, mapBindings(null, view, 6, null, viewIds));
  }
  
  private ProvinceItemBindingImpl(View view, Object[] bindings)
  {
    // Casts follow the parent's parameter order: 3 abbreviation, 2 name, 1 text layout, 4
    // indicator.
    super(null, view, (TextView)bindings[3], (TextView)bindings[2], (LinearLayout)bindings[1], (ImageView)bindings[4]);
    View horizontalLine = (View)bindings[5];
    ((LinearLayout)bindings[0]).setTag(null);
    // Lets the binding be found again from its root view.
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
