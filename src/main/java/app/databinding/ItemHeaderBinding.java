/*
 * Abstract binding that exposes only a header item's root ConstraintLayout and registers no
 * observed fields. DEFAULT_VALUE is fixed at 0.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ItemHeaderBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ConstraintLayout rootLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemHeaderBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootLayout
        ) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }
}
