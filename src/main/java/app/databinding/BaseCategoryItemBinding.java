/*
 * Base binding for a category row that keeps its divider, icon, title and description views, which
 * a subclass constructor fills in once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCategoryItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final View dividerView;
    public final ImageView iconView;

    public final TextView titleView;
    public final TextView descriptionView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCategoryItemBinding(Object obj, View view, View dividerView, ImageView iconView, TextView titleView, TextView descriptionView) {
        // No observable local fields are registered, so subclasses get no field-change callbacks.
        super(obj, view, 0);
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }
}
