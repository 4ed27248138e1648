package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.NoChangingBackgroundTextInputLayout;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Base of the edit field binding: the label above the field, the text input with its layout, and the helper text below.
 */
public abstract class EditFieldBaseBinding extends ViewDataBinding {
    public final TextView etLabelTv;
    public final TextInputEditText etTextInputEditText;
    public final NoChangingBackgroundTextInputLayout etTextInputLayout;
    public final TextView helperTv;

    public EditFieldBaseBinding(Object bindingComponent, View root, TextView etLabelTv, TextInputEditText etTextInputEditText,
            NoChangingBackgroundTextInputLayout etTextInputLayout, TextView helperTv) {
        super(bindingComponent, root, 0);
        this.etLabelTv = etLabelTv;
        this.etTextInputEditText = etTextInputEditText;
        this.etTextInputLayout = etTextInputLayout;
        this.helperTv = helperTv;
    }
}
