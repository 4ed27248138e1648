/*
 * Abstract base holding one progress bar and two text views in final fields, plus a static inflate
 * that builds a binding for one fixed layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class XRatioBaseBinding extends ViewDataBinding {
    public static final int noId = 0;
    public final TextView descriptionTv;
    public final ProgressBar progressBar;
    public final TextView titleTv;

    public XRatioBaseBinding(Object obj, View view, ProgressBar progressBar, TextView textView, TextView textView2) {
        // Passes obj and view on with a fixed 0: no observed fields.
        super(obj, view, 0);
        this.progressBar = progressBar;
        this.descriptionTv = textView;
        this.titleTv = textView2;
    }

    /**
     * inflateInternal inflates discover_almost_sold_out_view with no binding component; when
     * attachToParent is true, the inflated root is added to parent.
     */
    public static XRatioBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, com.app.tgtg.R.layout.discover_almost_sold_out_view, parent, attachToParent, null);
    }
}
