// Stand-in for androidx.viewbinding.ViewBinding (the viewbinding library is not served by the
// registry here): the interface that the served libraries' generated bindings (Adyen's card form)
// implement, with its one member.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The binding's outermost view. */
    View getRoot();
}
