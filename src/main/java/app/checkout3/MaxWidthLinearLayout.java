/*
 * Extends LinearLayout so that onMeasure rewrites the incoming height spec against maxHeight, then
 * hands both specs to the normal LinearLayout measuring.
 */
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
        // A maxHeight of zero or below, including the default 0, leaves the height spec as given.
        if(limit > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            mode = View.MeasureSpec.getMode(heightMeasureSpec);
            // With AT_MOST the bound becomes the smaller of the two; for example, size 800 and
            // limit 500 give AT_MOST 500.
            if(mode != View.MeasureSpec.AT_MOST) {
                if(mode != View.MeasureSpec.UNSPECIFIED) {
                    if(mode == View.MeasureSpec.EXACTLY) {
                        // EXACTLY stays exact but clamped: size 800 becomes exactly 500, and size
                        // 300 stays exactly 300.
                        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, limit), View.MeasureSpec.EXACTLY);
                    }
                } else {
                    // UNSPECIFIED turns into AT_MOST limit, so the content may be shorter than
                    // maxHeight but never taller.
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
                }
            } else {
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.min(size, limit), View.MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }
}
