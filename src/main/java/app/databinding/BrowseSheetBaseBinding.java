/*
 * Abstract data-binding base for a browse sheet that holds its browse button and close text; the
 * constructor stores both and tells ViewDataBinding there are no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class BrowseSheetBaseBinding extends androidx.databinding.ViewDataBinding {
    public static final int sdkInt = 0;

    public final Button browseButton;
    public final TextView closeText;

    public BrowseSheetBaseBinding(Object bindingComponent, View root, Button browseButton, TextView closeText) {
        super(bindingComponent, root, 0);
        this.browseButton = browseButton;
        this.closeText = closeText;
    }
}
