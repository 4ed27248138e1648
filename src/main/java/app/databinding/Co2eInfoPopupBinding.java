package app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of co2e_info_popup that the CO2e info dialog fills: its cover, title, description and close button.
 */
public final class Co2eInfoPopupBinding {
    public final LinearLayout root;
    public final Button btnPositive;
    public final ImageView ivCover;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public Co2eInfoPopupBinding(LinearLayout root, Button btnPositive, ImageView ivCover, TextView tvDescription, TextView tvTitle) {
        this.root = root;
        this.btnPositive = btnPositive;
        this.ivCover = ivCover;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }
}
