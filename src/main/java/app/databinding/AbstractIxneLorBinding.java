/*
 * Holds the close button, root ConstraintLayout and title of a data-bound layout; the constructor
 * passes the root view to ViewDataBinding with zero observed fields and stores the three views in
 * argument order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractIxneLorBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final ImageView closeBtn;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    public AbstractIxneLorBinding(Object obj, View view, ImageView imageView, ConstraintLayout constraintLayout, TextView textView) {
        super(obj, view, 0);
        this.closeBtn = imageView;
        this.rootLayout = constraintLayout;
        this.title = textView;
    }
}
