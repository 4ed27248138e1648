/*
 * Holds eight views of an order card as public final fields, set once from constructor arguments
 * given in the same order as the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OrderCardBaseBinding extends ViewDataBinding {
    public static final int BINDING_ID = 0;
    public final Button btnChangeLocation;
    public final Button btnFollowOnInsta;
    public final TextView titleView;
    public final TextView instaDescription;
    public final ImageView instaIcon;
    public final View instaLine;
    public final TextView instaTitle;
    public final TextView detailView;

    public OrderCardBaseBinding(final Object o, final View view, final Button btnChangeLocation, final Button btnFollowOnInsta, final TextView titleView, final TextView instaDescription, final ImageView instaIcon, final View instaLine, final TextView instaTitle, final TextView detailView) {
        // 0 is the local field count given to ViewDataBinding, so no observable fields are
        // tracked.
        super(o, view, 0);
        this.btnChangeLocation = btnChangeLocation;
        this.btnFollowOnInsta = btnFollowOnInsta;
        this.titleView = titleView;
        this.instaDescription = instaDescription;
        this.instaIcon = instaIcon;
        this.instaLine = instaLine;
        this.instaTitle = instaTitle;
        this.detailView = detailView;
    }
}
