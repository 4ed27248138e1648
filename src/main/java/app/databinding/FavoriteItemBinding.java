/*
 * Holds four views of a favorite item row in final fields, set once by the constructor; it adds no
 * behavior of its own.
 */
package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteItemBinding {
    public final FavoriteIconView favoriteIcon;
    public final RelativeLayout badgeContainer;
    public final TextView priceTv;
    public final ConstraintLayout rootLayout;

    /**
     * Argument order differs from field order: the root comes first, then the favorite icon, the
     * price text view and, last, the badge container.
     */
    public FavoriteItemBinding(ConstraintLayout constraintLayout, FavoriteIconView favoriteIconView, TextView textView, RelativeLayout relativeLayout) {
        this.rootLayout = constraintLayout;
        this.favoriteIcon = favoriteIconView;
        this.priceTv = textView;
        this.badgeContainer = relativeLayout;
    }
}
