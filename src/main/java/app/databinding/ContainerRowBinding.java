/*
 * Plain holder that pairs a row's LinearLayout container with its label TextView; it keeps the two
 * references and does no binding itself.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class ContainerRowBinding {
    public final LinearLayout containerLayout;
    public final TextView labelText;

    public ContainerRowBinding(LinearLayout containerLayout, TextView labelText) {
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }
}
