package app.databinding;

import android.view.View;
import android.widget.TextView;

/**
 * A view binding of five slots that several small layouts share, told apart by kind; callers
 * look the views up themselves and read each slot under its layout's name: 9 the browse tab's
 * sort box, 13 the preferred payment buy button, 14 a store's address row, 15 the referral info
 * dialog.
 */
public final class ActivityBinding {
    public final int kind;
    public final View root;
    // Slot 1.
    public final Object chevron;
    public final Object background;
    public final Object directionsBtn;
    public final Object close;
    // Slot 2.
    public final View sortContainer;
    public final Object logo;
    public final Object ivAddress;
    public final Object image;
    // Slot 3.
    public final Object prefHelperText;
    public final Object tvAddress;
    public final Object body;
    // Slot 4.
    public final TextView tvSortType;
    public final Object divider;
    public final Object tvClick;
    public final Object header;
    // Slot 5.
    public final Object tvTitle;
    public final Object text;
    public final Object separator;
    public final Object frame;

    public ActivityBinding(Object root, Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.root = (View) root;
        this.chevron = first;
        this.background = first;
        this.directionsBtn = first;
        this.close = first;
        this.sortContainer = (View) second;
        this.logo = second;
        this.ivAddress = second;
        this.image = second;
        this.prefHelperText = third;
        this.tvAddress = third;
        this.body = third;
        this.tvSortType = kind == 9 ? (TextView) fourth : null;
        this.divider = fourth;
        this.tvClick = fourth;
        this.header = fourth;
        this.tvTitle = fifth;
        this.text = fifth;
        this.separator = fifth;
        this.frame = fifth;
    }

    public View getRoot() {
        return root;
    }
}
