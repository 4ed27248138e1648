/*
 * Base binding that stores a layout's ConstraintLayout root for subclasses and registers no
 * observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseConstraintRootBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public BaseConstraintRootBinding(Object obj, View view, ConstraintLayout rootLayout) {
        super(obj, view, 0);
        this.rootLayout = rootLayout;
    }
}
