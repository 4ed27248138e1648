/*
 * Exposes the NpsRatingView of a data-bound layout; the constructor gives the root view to
 * ViewDataBinding with zero observed fields and keeps the rating view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

public abstract class AbstractNpsRatingBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE = 0;
    public final NpsRatingView npsRatingView;

    public AbstractNpsRatingBinding(Object obj, View view, NpsRatingView npsRatingView) {
        super(obj, view, 0);
        this.npsRatingView = npsRatingView;
    }
}
