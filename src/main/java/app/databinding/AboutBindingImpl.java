/*
 * Binds a layout of a container, two images and two texts that has no bound variables. The public
 * constructor walks the view tree once through mapBindings, and the private one hands the
 * container to the parent class and tags the root with this binding. A single dirty bit marks
 * pending work, and executeBindings only clears it, because no expression ever updates a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;

public final class AboutBindingImpl
  extends ItemHeaderBinding
{
  // Layout ids of the bound views, mapped to their index in the bindings array
  public static final SparseIntArray viewIds = new SparseIntArray();
  /**
   * Starts with every bit set, so the first check reports pending work; invalidateAll narrows it
   * to bit 1.
   */
  public long dirtyFlags = -1L;
  
  static
  {
    viewIds.put(R.id.aboutLayout, 1);
    viewIds.put(R.id.ivAboutLeft, 2);
    viewIds.put(R.id.ivAboutRight, 3);
    viewIds.put(R.id.aboutTvHeader, 4);
    viewIds.put(R.id.aboutTvBody, 5);
  }
  
  public AboutBindingImpl(View view)
  {
    // Six slots: index 0 is the root, and indexes 1 to 5 follow viewIds.
    this(view, mapBindings(null, view, 6, null, viewIds));
  }
  
  private AboutBindingImpl(View view, Object[] bindings)
  {
    super(null, view, (ConstraintLayout)bindings[1]);
    TextView aboutTvBody = (TextView)bindings[5];
    TextView aboutTvHeader = (TextView)bindings[4];
    ImageView ivAboutLeft = (ImageView)bindings[2];
    ImageView ivAboutRight = (ImageView)bindings[3];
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
    return false;
  }
}
