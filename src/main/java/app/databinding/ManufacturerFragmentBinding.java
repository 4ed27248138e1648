/*
 * Binds the manufacturer_fragment layout. inflate builds the root and optionally attaches it to
 * the parent, then fills all eight fields through the public constructor, which stores the views
 * exactly as given. No lookup here is checked for a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.tgtg.R;
import com.app.tgtg.customview.GenericErrorView;

/**
 * The views of the manufacturers tab (manufacturer_fragment): the parcel list under its filter row,
 * with its empty text, error view and empty state.
 */
public final class ManufacturerFragmentBinding
{
  public final ConstraintLayout contentLayout;
  public final LinearLayout filterView;
  public final FrameLayout contentView;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView recyclerView;
  public final TextView emptyTv;
  public final GenericErrorView errorView;
  public final LinearLayout emptyView;

  public ManufacturerFragmentBinding(ConstraintLayout contentLayout, LinearLayout filterView, FrameLayout contentView,
      SwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, TextView emptyTv, GenericErrorView errorView,
      LinearLayout emptyView)
  {
    this.contentLayout = contentLayout;
    this.filterView = filterView;
    this.contentView = contentView;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.emptyTv = emptyTv;
    this.errorView = errorView;
    this.emptyView = emptyView;
  }

  public ConstraintLayout getRoot()
  {
    // The root is the content layout itself, the same object that inflate cast from the inflated
    // view.
    return contentLayout;
  }

  public static ManufacturerFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(R.layout.manufacturer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById returns null when no view in the tree has the id, so any of these fields can be
    // null. Its generic return takes each constructor parameter's type, so a view of another class
    // throws ClassCastException here.
    return new ManufacturerFragmentBinding((ConstraintLayout) root, root.findViewById(R.id.filterView),
        root.findViewById(R.id.contentView), root.findViewById(R.id.swipeRefresh), root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.emptyTv), root.findViewById(R.id.errorView), root.findViewById(R.id.emptyView));
  }
}
