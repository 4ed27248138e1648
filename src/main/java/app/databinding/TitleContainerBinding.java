package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.h_2;

public abstract class TitleContainerBinding extends h_2 {
    public static final int noId = 0;
    public final ConstraintLayout rootLayout;
    public final TextView titleTv;

    /**
     * The title comes before the root here, and obj and view change places when passed to super.
     */
    public TitleContainerBinding(Object obj, View view, TextView textView, ConstraintLayout constraintLayout) {
        super(0, view, obj);
        this.titleTv = textView;
        this.rootLayout = constraintLayout;
    }
}
