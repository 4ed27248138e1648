/*
 * Plain view binding for a toolbar, not a ViewDataBinding. bind looks up the action button, the
 * back button and the title under the given LinearLayout and wraps them, checking them in that
 * order. If one is missing, it throws an exception that names the first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tgtg.R;

public final class ToolbarBinding {

    public final ImageButton actionButton;

    public final ImageButton backButton;

    public final LinearLayout rootLayout;

    public final TextView titleView;

    public static ToolbarBinding bind(View view) {
        // Tracks the id of the first missing view for the error message.
        int id = R.id.ibAction;
        ImageButton actionButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ibAction);
        if (actionButton != null) {
            id = R.id.ivToolbarBack;
            ImageButton backButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view,
                    R.id.ivToolbarBack);
            if (backButton != null) {
                // The view itself is cast, so bind needs a LinearLayout root and throws
                // ClassCastException otherwise. This cast runs only after both buttons have been
                // found.
                LinearLayout rootLayout = (LinearLayout) view;
                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view,
                        R.id.tvToolbarTitle);
                if (titleView != null) {
                    return new ToolbarBinding(actionButton, backButton, rootLayout, titleView);
                }
                // Reached only when the title is missing, so the message names the title id. If a
                // button is missing instead, id still holds that button's id.
                id = R.id.tvToolbarTitle;
            }
        }
        // getResourceName gives the full package:type/name form of the id for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ToolbarBinding(
        ImageButton actionButton,
        ImageButton backButton,
        LinearLayout rootLayout,
        TextView titleView
        ) {
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

}
