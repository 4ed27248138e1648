package app.databinding;

import android.view.View;

/**
 * The views of payment_error as the payment error dialog looks them up, kind 11: the root, the
 * description, the error animation, the guideline, the OK button and the title.
 */
public final class PaymentErrorBinding {
    public final int kind;
    public final View root;
    public final Object description;
    public final Object errorImage;
    public final Object guide50;
    public final Object okBtn;
    public final Object title;

    public PaymentErrorBinding(Object root, Object description, Object errorImage, Object guide50, Object okBtn,
            Object title, int kind) {
        this.kind = kind;
        this.root = (View) root;
        this.description = description;
        this.errorImage = errorImage;
        this.guide50 = guide50;
        this.okBtn = okBtn;
        this.title = title;
    }

    public View getRoot() {
        return root;
    }
}
