package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Unlike the view fields, labelText is mutable and not set by the constructor.
     */
    public String labelText;
    public final RelativeLayout rootLayout;
    public final TextView label;

    public AbstractRelativeLayoutBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView) {
        super(obj, view, 0);
        this.rootLayout = relativeLayout;
        this.label = textView;
    }
}
