/*
 * Holds eight views of a pickup card as public final fields, all set once by the constructor,
 * which passes 0 as ViewDataBinding's local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class PickupCardBaseBinding extends ViewDataBinding
{
    public static final int BINDING_ID = 0;
    public final Button actionButton;
    public final ConstraintLayout containerLayout;
    public final TextView countView;
    public final ImageView imageView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView statusView;
    public final TextView timeView;

    /**
     * Arguments come in a different order from the field declarations; each is matched by name, so
     * callers pass nameView second and containerLayout last.
     */
    public PickupCardBaseBinding(final Object o, final View view, final Button actionButton, final TextView nameView, final ImageView imageView, final TextView timeView, final TextView countView, final TextView statusView, final TextView priceView, final ConstraintLayout containerLayout) {
        super(o, view, 0);
        this.actionButton = actionButton;
        this.nameView = nameView;
        this.imageView = imageView;
        this.timeView = timeView;
        this.countView = countView;
        this.statusView = statusView;
        this.priceView = priceView;
        this.containerLayout = containerLayout;
    }
}
