package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Only the root ConstraintLayout is exposed. The superclass gets 0, like the other bindings
 * without includes.
 */
public abstract class ItemHeaderBinding extends androidx.databinding.h_2 {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemHeaderBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout
        ) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }
}
