package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.h_2;

public abstract class AbstractRelativeLayoutBinding extends h_2 {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Unlike the view fields, labelText is mutable and not set by the constructor.
     */
    public String labelText;
    public final RelativeLayout rootLayout;
    public final TextView label;

    public AbstractRelativeLayoutBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView) {
        super(0, view, obj);
        this.rootLayout = relativeLayout;
        this.label = textView;
    }
}
