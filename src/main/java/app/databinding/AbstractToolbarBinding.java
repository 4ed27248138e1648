/*
 * Holds the back button, description layout and title of a toolbar layout; the constructor hands
 * the root view to ViewDataBinding with zero observed fields and stores the three views as
 * received.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractToolbarBinding extends ViewDataBinding {

    public final ImageButton backButton;
    public final LinearLayout descriptionLayout;
    public final TextView toolbarTitle;

    public AbstractToolbarBinding(Object obj, View view, ImageButton imageButton, LinearLayout linearLayout, TextView textView) {
        super(obj, view, 0);
        this.backButton = imageButton;
        this.descriptionLayout = linearLayout;
        this.toolbarTitle = textView;
    }
}
