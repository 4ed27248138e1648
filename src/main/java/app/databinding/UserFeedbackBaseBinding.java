/*
 * Holds three UserFeedbackButton views and their CoordinatorLayout as public final fields,
 * assigned once from constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.UserFeedbackButton;

public abstract class UserFeedbackBaseBinding extends ViewDataBinding {
    public final UserFeedbackButton firstButton;
    public final UserFeedbackButton secondButton;
    public final UserFeedbackButton thirdButton;
    public final CoordinatorLayout coordinatorLayout;

    public UserFeedbackBaseBinding(final Object o, final View view, final UserFeedbackButton firstButton, final UserFeedbackButton secondButton, final UserFeedbackButton thirdButton, final CoordinatorLayout coordinatorLayout) {
        // 0 is the local field count passed to ViewDataBinding; none of the views is observed.
        super(o, view, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.coordinatorLayout = coordinatorLayout;
    }
}
