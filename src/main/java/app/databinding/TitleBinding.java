/*
 * Abstract binding that exposes one TextView as titleView and passes no observed fields to
 * ViewDataBinding. DEFAULT_VALUE is fixed at 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class TitleBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final TextView titleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public TitleBinding(Object _bindingComponent, View _root,
        TextView titleView
        ) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }
}
