/*
 * Base binding for a toolbar layout holding a back button, a title and a description container,
 * each passed in by a subclass after it maps its views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final ImageButton backButton;
    public final LinearLayout descriptionLayout;
    public final TextView toolbarTitle;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseToolbarBinding(Object obj, View view, ImageButton btnBack, LinearLayout llDescription, TextView toolbarTitle) {
        // No observable local fields are registered.
        super(obj, view, 0);
        this.backButton = btnBack;
        this.descriptionLayout = llDescription;
        this.toolbarTitle = toolbarTitle;
    }

}
