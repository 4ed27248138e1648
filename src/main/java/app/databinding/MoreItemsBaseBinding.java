package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no view fields; passes 0 and the view to ViewDataBinding.
 */
public abstract class MoreItemsBaseBinding extends ViewDataBinding {
    public static final int BINDING_ID = 0;

    public MoreItemsBaseBinding(final Object o, final View view) {
        super(o, view, 0);
    }
}
