package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * The bar of a marketplace item page's actions: the bar's layout and the shadow above it, which
 * show once the bar slides in. ItemDetailBinding binds them.
 */
public interface BottomNavigationBinding {
    View getBottomNavShadowMnu();

    LinearLayout getBottomNavLayoutMnu();
}
