package app.databinding;

import android.view.View;

import androidx.databinding.h_2;

import com.app.tgtg.customview.nps_rating_view.NpsRatingView;

/**
 * Wraps the single NpsRatingView, set once in the constructor.
 */
public abstract class AbstractNpsRatingBinding extends h_2 {

    public static final int DEFAULT_VALUE = 0;
    public final NpsRatingView npsRatingView;

    public AbstractNpsRatingBinding(Object obj, View view, NpsRatingView npsRatingView) {
        super(0, view, obj);
        this.npsRatingView = npsRatingView;
    }
}
