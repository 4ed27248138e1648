/*
 * Immutable holder of two ImageViews, left and right, each set once in the constructor.
 */
package app.databinding;

import android.widget.ImageView;

public final class ImageViewPair {

    public final ImageView leftImage;

    public final ImageView rightImage;

    public ImageViewPair(
        ImageView leftImage,
        ImageView rightImage
        ) {
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }
}
