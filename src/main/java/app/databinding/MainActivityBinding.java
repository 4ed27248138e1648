/*
 * Abstract binding for the main activity's layout. It keeps final references to the alert banner,
 * bottom navigation, drawer, navigation view, frames, message bar, a top view and two nested
 * bindings, all passed in by a subclass constructor. The inflate factory hands the activity_main
 * layout to the library's inflateInternal, which creates the concrete binding. No observed fields
 * are declared, so the superclass is told the count is zero.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tgtg.customview.AlertBanner;
import com.app.tgtg.customview.MessageBarView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public abstract class MainActivityBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public final AlertBanner alertBanner;

  public final BottomNavigationView bottomNavigationBar;

  public final ConstraintLayout constraintRoot;

  public final FrameLayout contentFrame;

  public final DrawerLayout drawerLayout;

  public final FrameLayout tooltipContainer;

  public final com.app.tgtg.customview.MessageBarView messageBar;

  public final NavigationView navigationView;

  public final View topView;

  /** The overlay behind the main screen's popups (backgroundView): visible only while one is shown. */
  public View overlayView;

  /**
   * tooltip and includedBinding are typed as bindings rather than views, so callers reach their
   * views one level further down.
   */
  public final SlotLayoutBinding tooltip;

  public final ShapeModelHolder includedBinding;

  /**
   * Argument order differs from field order: contentFrame and drawerLayout come before
   * constraintRoot, and tooltipContainer and topView come last. Callers must match this
   * sequence.
   */
  public MainActivityBinding(Object _bindingComponent, View _root,
      AlertBanner alertBanner, BottomNavigationView bottomNavigationBar,
      FrameLayout contentFrame, DrawerLayout drawerLayout, ConstraintLayout constraintRoot,
      MessageBarView messageBar, NavigationView navigationView, ShapeModelHolder includedBinding,
      SlotLayoutBinding tooltip, FrameLayout tooltipContainer, View topView) {
    // The third argument is the number of observable local fields; with zero, the library never
    // routes local field changes to this binding.
    super(_bindingComponent, _root, 0);
    this.alertBanner = alertBanner;
    this.bottomNavigationBar = bottomNavigationBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.constraintRoot = constraintRoot;
    this.messageBar = messageBar;
    this.navigationView = navigationView;
    this.includedBinding = includedBinding;
    this.tooltip = tooltip;
    this.tooltipContainer = tooltipContainer;
    this.topView = topView;
  }

    public static MainActivityBinding inflate(android.view.LayoutInflater inflater) {
        // Uses a null parent with attachToParent false, so the inflated root is not added to any
        // view group. The last argument supplies no binding component.
        return inflateInternal(inflater, com.app.tgtg.R.layout.activity_main, null, false, null);
    }
}
