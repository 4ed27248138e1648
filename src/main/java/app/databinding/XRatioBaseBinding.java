package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.h_2;

public abstract class XRatioBaseBinding extends h_2 {
    public static final int noId = 0;
    public final TextView descriptionTv;
    public final ProgressBar progressBar;
    public final TextView titleTv;

    public XRatioBaseBinding(Object obj, View view, ProgressBar progressBar, TextView textView, TextView textView2) {
        // Passes a fixed 0 first, then view and obj, the reverse of this constructor's parameter
        // order.
        super(0, view, obj);
        this.progressBar = progressBar;
        this.descriptionTv = textView;
        this.titleTv = textView2;
    }
}
