package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Base for the location binding; passes 0 and the view up to ViewDataBinding and keeps only the root layout.
 */
public abstract class DiscoverLocationBaseBinding extends ViewDataBinding {
    public static final int BINDING_ID = 0;
    public final ConstraintLayout rootLayout;

    public DiscoverLocationBaseBinding(final Object o2, final View view, final ConstraintLayout rootLayout, final DiscoverLocationView discoverLocationView) {
        super(o2, view, 0);
        this.rootLayout = rootLayout;
    }
}
