/*
 * Base binding that stores a layout's RelativeLayout root, which OrderListBinding fills from its
 * root slot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRelativeRootBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public BaseRelativeRootBinding(Object obj, View view, RelativeLayout rootLayout) {
        super(obj, view, 0);
        this.rootLayout = rootLayout;
    }
}
