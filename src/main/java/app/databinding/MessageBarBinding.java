package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The two views of the message bar layout: its icon and its label.
 */
public final class MessageBarBinding {

    public final ImageView icon;

    public final TextView label;

    public MessageBarBinding(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
