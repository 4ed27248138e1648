// Stand-in for androidx.databinding.DataBinderMapper (the databinding runtime library is not served
// by the registry here): the app's mapper from a layout id to the binding of that layout.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(Object bindingComponent, View view, int layoutId);
}
