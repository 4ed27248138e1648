package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * rootView is typed View so one field can hold the ImageView or ConstraintLayout that the chosen
 * constructor receives. All three constructors pass 0 upward.
 */
public abstract class ContentBindingBase extends androidx.databinding.h_2 {

    public final View rootView;

    public ContentBindingBase(Object _bindingComponent, View _root,
        ImageView rootView
        ) {
        super(0, _root, _bindingComponent);
        this.rootView = rootView;
    }

    public ContentBindingBase(Object _bindingComponent, View _root,
        ConstraintLayout rootView
        ) {
        super(0, _root, _bindingComponent);
        this.rootView = rootView;
    }

    public ContentBindingBase(Object _bindingComponent, View _root,
        ConstraintLayout rootView,
        int unused
        ) {
        super(0, _root, _bindingComponent);
        this.rootView = rootView;
    }
}
