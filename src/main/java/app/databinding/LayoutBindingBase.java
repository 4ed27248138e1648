/*
 * Abstract binding with no view fields. Its constructor takes the root before the binding
 * component, which is the reverse of ViewDataBinding's order.
 */
package app.databinding;

import android.view.View;

public abstract class LayoutBindingBase extends androidx.databinding.ViewDataBinding {

    public LayoutBindingBase(View _root, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
    }

}
