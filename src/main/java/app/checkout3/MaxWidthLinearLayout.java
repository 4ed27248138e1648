package app.checkout3;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The maxHeight field bounds only the height spec; the width spec is passed through unchanged.
 */
public final class MaxWidthLinearLayout extends LinearLayout {
    public int maxHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int limit = this.maxHeight;
        int mode;
        // A zero or negative limit leaves measuring unchanged. With a limit of 600, AT_MOST 800,
        // UNSPECIFIED and EXACTLY 800 become AT_MOST 600, AT_MOST 600 and EXACTLY 600.
        if(limit > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            mode = View.MeasureSpec.getMode(heightMeasureSpec);
            if(mode != Integer.MIN_VALUE) {
                if(mode != 0) {
                    if(mode == 1073741824) {
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, limit), 1073741824);
                    }
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limit, Integer.MIN_VALUE);
                }
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, limit), Integer.MIN_VALUE);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }
}
