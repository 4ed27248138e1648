/*
 * Keeps the careers card's four views in final fields, each set once from the constructor's
 * arguments.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the careers card binding: the card's title, body, close button and root.
 */
public abstract class CareersCardBaseBinding extends ViewDataBinding {
    public final TextView careersBody;
    public final ConstraintLayout rootLayout;
    public final TextView careersTitle;
    public final ImageView closeBtn;

    /**
     * Arguments are stored as given, with no null check, in the order listed.
     */
    public CareersCardBaseBinding(Object bindingComponent, View root,
            TextView careersBody,
            ConstraintLayout rootLayout,
            TextView careersTitle,
            ImageView closeBtn) {
        // 0 tells ViewDataBinding there are no observable local fields to watch.
        super(bindingComponent, root, 0);
        this.careersBody = careersBody;
        this.rootLayout = rootLayout;
        this.careersTitle = careersTitle;
        this.closeBtn = closeBtn;
    }
}
