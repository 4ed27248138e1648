/*
 * Holds the views of the order status module as the caller supplies them. The constructor only
 * stores its twenty-three arguments and looks nothing up, then sets six timeline fields as second
 * names for the received, processed and completed title and date views. No argument is checked, so
 * a null passed in stays null in both its field and its alias.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The views of order_status_module: the order id, the status with its background and icon, and the received, processed and completed steps.
 */
public final class OrderDetailBinding {
    public final TextView bigOrderId;
    public final ImageView bottomLine;
    public final ImageView completedIcon;
    public final ImageView expanderBtn;
    public final ImageView imLogo;
    public final ImageView imStatus;
    public final ImageView info;
    public final TextView orderInfoText;
    public final LinearLayout orderStateBackground;
    public final LinearLayout parentLayout;
    public final ConstraintLayout paymentStatusLayout;
    public final ImageView processedIcon;
    public final ImageView receivedIcon;
    public final ImageView topLine;
    public final TextView tvCompletedDate;
    public final TextView tvCompletedTitle;
    public final TextView tvItemName;
    public final TextView tvOrderID;
    public final TextView tvProcessedDate;
    public final TextView tvProcessedTitle;
    public final TextView tvReceivedDate;
    public final TextView tvReceivedTitle;
    public final TextView tvStatus;
    // The payment timeline's rows under the names its expand measures them by: the received and
    // processed steps, and the completed step's title and date as the deposit and card rows that
    // a reinstated voucher leaves out.
    public final TextView timelineTop;
    public final TextView timelineRefunded;
    public final TextView timelineMidBorder;
    public final TextView timelineBottom;
    public final TextView timelineDeposit;
    public final TextView timelineCard;

    /**
     * Parameter order is the only way views are matched to fields. Several parameters share a type
     * (eleven TextViews, nine ImageViews), so swapping two arguments of one type compiles and
     * binds the wrong view without any error.
     */
    public OrderDetailBinding(TextView bigOrderId, ImageView bottomLine, ImageView completedIcon, ImageView expanderBtn, ImageView imLogo, ImageView imStatus, ImageView info, TextView orderInfoText, LinearLayout orderStateBackground, LinearLayout parentLayout, ConstraintLayout paymentStatusLayout, ImageView processedIcon, ImageView receivedIcon, ImageView topLine, TextView tvCompletedDate, TextView tvCompletedTitle, TextView tvItemName, TextView tvOrderID, TextView tvProcessedDate, TextView tvProcessedTitle, TextView tvReceivedDate, TextView tvReceivedTitle, TextView tvStatus) {
        this.bigOrderId = bigOrderId;
        this.bottomLine = bottomLine;
        this.completedIcon = completedIcon;
        this.expanderBtn = expanderBtn;
        this.imLogo = imLogo;
        this.imStatus = imStatus;
        this.info = info;
        this.orderInfoText = orderInfoText;
        this.orderStateBackground = orderStateBackground;
        this.parentLayout = parentLayout;
        this.paymentStatusLayout = paymentStatusLayout;
        this.processedIcon = processedIcon;
        this.receivedIcon = receivedIcon;
        this.topLine = topLine;
        this.tvCompletedDate = tvCompletedDate;
        this.tvCompletedTitle = tvCompletedTitle;
        this.tvItemName = tvItemName;
        this.tvOrderID = tvOrderID;
        this.tvProcessedDate = tvProcessedDate;
        this.tvProcessedTitle = tvProcessedTitle;
        this.tvReceivedDate = tvReceivedDate;
        this.tvReceivedTitle = tvReceivedTitle;
        this.tvStatus = tvStatus;
        // Each alias is assigned after the field it copies and points at the same object. Text or
        // visibility set through timelineTop therefore shows on tvReceivedTitle, and the other way
        // round.
        this.timelineTop = tvReceivedTitle;
        this.timelineRefunded = tvReceivedDate;
        this.timelineMidBorder = tvProcessedTitle;
        this.timelineBottom = tvProcessedDate;
        // The completed step's title and date back the deposit and card rows, so hiding those two
        // rows also hides the completed step's texts.
        this.timelineDeposit = tvCompletedTitle;
        this.timelineCard = tvCompletedDate;
    }
}
