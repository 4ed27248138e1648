/*
 * Plain holder for a row's LinearLayout root, icon and label; the constructor stores the three
 * views as given, with no lookups or checks.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ViewHolderBinding {

    public final LinearLayout root;
    public final ImageView icon;
    public final TextView label;

    public ViewHolderBinding(LinearLayout linearLayout, ImageView imageView, TextView textView) {
        this.root = linearLayout;
        this.icon = imageView;
        this.label = textView;
    }
}
