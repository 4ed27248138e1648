/*
 * Holds a RelativeLayout root and one TextView for the bullet_text_view layout, plus a settable
 * text string, and offers two inflate shortcuts that both go through
 * ViewDataBinding.inflateInternal with no binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractRelativeLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Unlike the view fields, text is mutable and not set by the constructor.
     */
    public String text;
    public final RelativeLayout rootLayout;
    public final TextView textView;

    public AbstractRelativeLayoutBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView) {
        super(obj, view, 0);
        this.rootLayout = relativeLayout;
        this.textView = textView;
    }

    /**
     * The new root joins parent only when attachToParent is true; a non-null parent still supplies
     * its layout params either way.
     */
    public static AbstractRelativeLayoutBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.app.tgtg.R.layout.bullet_text_view, parent, attachToParent, null);
    }

    /**
     * With no parent, LayoutInflater ignores the root's layout_ attributes until the caller adds
     * it to a container.
     */
    public static AbstractRelativeLayoutBinding inflate(android.view.LayoutInflater inflater) {
        return inflateInternal(inflater, com.app.tgtg.R.layout.bullet_text_view, null, false, null);
    }
}
