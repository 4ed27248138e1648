/*
 * Abstract data-binding base that stores the score buttons and question text handed in by a
 * subclass, and forwards the binding component and root to ViewDataBinding. It binds no values
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the 0 to 10 rating binding: the question and its eleven rate buttons.
 */
public abstract class RatingBaseBinding extends ViewDataBinding {
    public final TextView buttonRate0;
    public final TextView buttonRate1;
    public final TextView buttonRate10;
    public final TextView buttonRate2;
    public final TextView buttonRate3;
    public final TextView buttonRate4;
    public final TextView buttonRate5;
    public final TextView buttonRate6;
    public final TextView buttonRate7;
    public final TextView buttonRate8;
    public final TextView buttonRate9;
    public final TextView ratingQuestionTv;

    /**
     * buttonRate10 comes right after buttonRate1 here, in name order, not score order. A subclass
     * passing its views by score 0 to 10 would put the 2 button into buttonRate10, and each field
     * from buttonRate2 to buttonRate9 would hold the button one score higher.
     */
    public RatingBaseBinding(Object bindingComponent, View root,
            TextView buttonRate0,
            TextView buttonRate1,
            TextView buttonRate10,
            TextView buttonRate2,
            TextView buttonRate3,
            TextView buttonRate4,
            TextView buttonRate5,
            TextView buttonRate6,
            TextView buttonRate7,
            TextView buttonRate8,
            TextView buttonRate9,
            TextView ratingQuestionTv) {
        // The 0 is ViewDataBinding's local field count, so no observable fields are tracked for
        // this binding.
        super(bindingComponent, root, 0);
        this.buttonRate0 = buttonRate0;
        this.buttonRate1 = buttonRate1;
        this.buttonRate10 = buttonRate10;
        this.buttonRate2 = buttonRate2;
        this.buttonRate3 = buttonRate3;
        this.buttonRate4 = buttonRate4;
        this.buttonRate5 = buttonRate5;
        this.buttonRate6 = buttonRate6;
        this.buttonRate7 = buttonRate7;
        this.buttonRate8 = buttonRate8;
        this.buttonRate9 = buttonRate9;
        this.ratingQuestionTv = ratingQuestionTv;
    }
}
