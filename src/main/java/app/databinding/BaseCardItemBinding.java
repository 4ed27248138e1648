/*
 * Base binding for a card row with a card, start and end icons, a title, a subtitle and a Compose
 * view; a subclass supplies each view after finding it in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final CardView cardView;
    public final ImageView startIconView;
    public final TextView titleView;
    public final ComposeView composeView;
    public final ImageView endIconView;
    public final TextView subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseCardItemBinding(Object obj, View view, CardView cv, ImageView iv, TextView tv1, ComposeView cv2, ImageView iv2, TextView tv2) {
        // The 0 tells ViewDataBinding that it has no observable local fields to track.
        super(obj, view, 0);
        this.cardView = cv;
        this.startIconView = iv;
        this.titleView = tv1;
        this.composeView = cv2;
        this.endIconView = iv2;
        this.subtitleView = tv2;
    }

}
