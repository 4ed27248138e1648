/*
 * Holds a price row's name text, its container and its price text in final fields; the constructor
 * takes the name first, then the container, then the price.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PriceRowBinding {
    public final RelativeLayout containerLayout;
    public final TextView nameTv;
    public final TextView priceTv;

    public PriceRowBinding(TextView textView, RelativeLayout relativeLayout, TextView textView2) {
        this.nameTv = textView;
        this.containerLayout = relativeLayout;
        this.priceTv = textView2;
    }
}
