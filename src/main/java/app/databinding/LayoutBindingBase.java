package app.databinding;

import android.view.View;

/**
 * Passes 0 to the superclass and takes the root before the binding component.
 */
public abstract class LayoutBindingBase extends androidx.databinding.h_2 {

    public LayoutBindingBase(View _root, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
    }

}
