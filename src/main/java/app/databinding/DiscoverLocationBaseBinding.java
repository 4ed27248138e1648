package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

import com.app.tgtg.customview.DiscoverLocationView;

/**
 * Base for the location binding; passes 0 and the view up to h_2 and keeps only the root layout.
 */
public abstract class DiscoverLocationBaseBinding extends h_2 {
    public static final int BINDING_ID = 0;
    public final ConstraintLayout rootLayout;

    public DiscoverLocationBaseBinding(final Object o2, final View view, final ConstraintLayout rootLayout, final DiscoverLocationView discoverLocationView) {
        super(0, view, o2);
        this.rootLayout = rootLayout;
    }
}
