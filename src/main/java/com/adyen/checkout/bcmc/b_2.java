/*
 * Focus listener that forwards each focus change to one of three static BcmcView methods, picked
 * by the index given at construction.
 */
package com.adyen.checkout.bcmc;

import android.view.View;

public final class b_2 implements View.OnFocusChangeListener {
    public final int a;
    public final BcmcView b;

    public b_2(BcmcView bcmcView, int i) {
        this.a = i;
        this.b = bcmcView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int fieldIndex = this.a;
        BcmcView bcmcView = this.b;
        // Index 0 goes to a and 1 goes to g; any other value, negatives included, falls through to
        // d.
        switch (fieldIndex) {
            case 0:
                BcmcView.a(bcmcView, view, hasFocus);
                return;
            case 1:
                BcmcView.g(bcmcView, view, hasFocus);
                return;
            default:
                BcmcView.d(bcmcView, view, hasFocus);
                return;
        }
    }
}
