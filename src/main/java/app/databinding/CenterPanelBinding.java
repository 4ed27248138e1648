/*
 * Holds the order status panel's views from a subclass's arguments and exposes six of them a
 * second time under payment-status names. The alias fields are not constructor parameters. They
 * are copied from the step views at the end of the constructor, so each pair names one view
 * object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the order status panel binding: status, received, processed and completed steps.
 */
public abstract class CenterPanelBinding extends ViewDataBinding {
    /**
     * Each of these 23 fields is set from the parameter of the same name. ImageViews, TextViews
     * and LinearLayouts repeat, so argument order alone decides which view lands in which field.
     */
    public final ImageView bottomLine;
    public final ImageView completedIcon;
    public final ImageView expanderBtn;
    public final ImageView imLogo;
    public final ImageView statusIcon;
    public final ImageView info;
    public final TextView orderInfoText;
    public final LinearLayout statusBackground;
    public final LinearLayout parentLayout;
    public final ConstraintLayout paymentStatusLayout;
    public final ImageView processedIcon;
    public final ImageView receivedIcon;
    public final LinearLayout rootLayout;
    public final ImageView topLine;
    public final LinearLayout trackAndTraceContainer;
    public final TextView tvCompletedDate;
    public final TextView tvCompletedTitle;
    public final TextView tvItemName;
    public final TextView tvProcessedDate;
    public final TextView tvProcessedTitle;
    public final TextView tvReceivedDate;
    public final TextView tvReceivedTitle;
    public final TextView statusText;
    // The payment status section's parts under the names its expand and collapse read them by: the
    // received and processed steps, the completed step as the refund info (hidden for a reinstated
    // voucher), and the expander as the expand icon.
    public final ImageView expandIcon;
    /**
     * The same object as tvReceivedTitle, so a change made through either name shows on the one
     * view. For example, hiding paymentStatusTitle also hides tvReceivedTitle.
     */
    public final TextView paymentStatusTitle;
    public final TextView paymentStatusDescription;
    public final TextView paymentStatusDetails;
    public final TextView paymentStatusFooter;
    /**
     * refundInfoLabel and refundInfoText are tvCompletedTitle and tvCompletedDate. The completed
     * step's texts and the refund info therefore cannot show different contents at the same time.
     */
    public final TextView refundInfoLabel;
    public final TextView refundInfoText;

    /**
     * Takes only the 23 step views. The six alias fields have no parameter of their own and cannot
     * be given views of their own.
     */
    public CenterPanelBinding(Object bindingComponent, View root,
            ImageView bottomLine,
            ImageView completedIcon,
            ImageView expanderBtn,
            ImageView imLogo,
            ImageView statusIcon,
            ImageView info,
            TextView orderInfoText,
            LinearLayout statusBackground,
            LinearLayout parentLayout,
            ConstraintLayout paymentStatusLayout,
            ImageView processedIcon,
            ImageView receivedIcon,
            LinearLayout rootLayout,
            ImageView topLine,
            LinearLayout trackAndTraceContainer,
            TextView tvCompletedDate,
            TextView tvCompletedTitle,
            TextView tvItemName,
            TextView tvProcessedDate,
            TextView tvProcessedTitle,
            TextView tvReceivedDate,
            TextView tvReceivedTitle,
            TextView statusText) {
        // 0 means no observable local fields are watched.
        super(bindingComponent, root, 0);
        this.bottomLine = bottomLine;
        this.completedIcon = completedIcon;
        this.expanderBtn = expanderBtn;
        this.imLogo = imLogo;
        this.statusIcon = statusIcon;
        this.info = info;
        this.orderInfoText = orderInfoText;
        this.statusBackground = statusBackground;
        this.parentLayout = parentLayout;
        this.paymentStatusLayout = paymentStatusLayout;
        this.processedIcon = processedIcon;
        this.receivedIcon = receivedIcon;
        this.rootLayout = rootLayout;
        this.topLine = topLine;
        this.trackAndTraceContainer = trackAndTraceContainer;
        this.tvCompletedDate = tvCompletedDate;
        this.tvCompletedTitle = tvCompletedTitle;
        this.tvItemName = tvItemName;
        this.tvProcessedDate = tvProcessedDate;
        this.tvProcessedTitle = tvProcessedTitle;
        this.tvReceivedDate = tvReceivedDate;
        this.tvReceivedTitle = tvReceivedTitle;
        this.statusText = statusText;
        // The aliases copy the parameters, so a null step view makes its alias null too.
        this.expandIcon = expanderBtn;
        // The received step's title and date become the payment status title and description. The
        // processed step's title and date become its details and footer.
        this.paymentStatusTitle = tvReceivedTitle;
        this.paymentStatusDescription = tvReceivedDate;
        this.paymentStatusDetails = tvProcessedTitle;
        this.paymentStatusFooter = tvProcessedDate;
        this.refundInfoLabel = tvCompletedTitle;
        this.refundInfoText = tvCompletedDate;
    }
}
