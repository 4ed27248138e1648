/*
 * Abstract base holding a title text view and its root ConstraintLayout, set once by the
 * constructor, which takes the title before the root; it observes no fields, hence the 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TitleContainerBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final ConstraintLayout rootLayout;
    public final TextView titleTv;

    public TitleContainerBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout) {
        super(obj, view, 0);
        this.titleTv = textView;
        this.rootLayout = constraintLayout;
    }
}
