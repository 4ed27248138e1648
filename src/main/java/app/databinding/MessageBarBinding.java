package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of message_bar_view: its icon and its label.
 */
public final class MessageBarBinding {
    public final ImageView icon;
    public final TextView label;

    public MessageBarBinding(ImageView icon, TextView label) {
        this.icon = icon;
        this.label = label;
    }
}
