/*
 * Abstract base that stores one view as rootView, taken either as an ImageView or as a
 * ConstraintLayout. Every constructor passes 0 observed fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ContentBindingBase extends androidx.databinding.ViewDataBinding {

    public final View rootView;

    public ContentBindingBase(Object _bindingComponent, View _root,
        ImageView rootView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }

    public ContentBindingBase(Object _bindingComponent, View _root,
        ConstraintLayout rootView
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }

    /**
     * The extra int only gives this constructor a signature distinct from the one above, and it is
     * never stored.
     */
    public ContentBindingBase(Object _bindingComponent, View _root,
        ConstraintLayout rootView,
        int unused
        ) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }
}
