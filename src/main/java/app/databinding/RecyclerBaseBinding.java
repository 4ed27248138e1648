/*
 * Abstract data-binding base holding a recycler view and its container layout, with two static
 * inflate helpers. Both helpers inflate the discover_carousel layout through the superclass's
 * inflateInternal, one with a caller-chosen parent and one without.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  /**
   * Must equal the 0 given to the superclass, since nothing is observed.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout containerLayout;

  public RecyclerBaseBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, LinearLayout containerLayout) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.containerLayout = containerLayout;
  }

    public static RecyclerBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflates discover_carousel into parent. It attaches the result only when attachToParent
        // is true, and uses no binding component.
        return inflateInternal(inflater, com.app.tgtg.R.layout.discover_carousel, parent, attachToParent, null);
    }

    public static RecyclerBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and never attaches, so the caller must add the root view itself.
        return inflateInternal(inflater, com.app.tgtg.R.layout.discover_carousel, null, false, null);
    }
}
