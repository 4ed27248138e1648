/*
 * Shows one order's status module: an icon and label for the order state, an optional info line, a
 * shortened or full order id, and, for cancelled or refunded orders, a three-step reversal
 * timeline. bind is the entry point. It stores the order, fills the logo and name, then calls
 * setStatusAndIcon, which picks the state case and may call setupCancelOrRefundedViews and
 * setupProcessTimeline; these drive the public step setters. The last bound state is kept in
 * currentState, so a later bind with a different state animates the status views instead of
 * swapping them at once. All views are reached through the binding built in init.
 */
package app.model.mapping

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import animation.AnimatorCallbacks
import animation.DateFormatter
import app.checkout.ActionConsumer
import app.databinding.OrderDetailBinding
import app.discover.view.DimensionUtils
import app.order.StatusAnimationConsumer
import colors.ContextColors
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState
import androidx.viewbinding.ViewBindings
import drawables.DrawableUtils
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale
import styling.TextViewStyler
import app.ui.ViewUtils

class OrderStatusView(context: OrderActivity) : OrderItemView(context) {
    /**
     * Built by hand in init from the inflated module's children, so every field refers to a view
     * that was checked to exist at construction.
     */
    val binding: OrderDetailBinding
    /**
     * Null until the first bind finishes, so the first bind never animates.
     */
    private var currentState: OrderState? = null

    init {
        // Inflated with attachToRoot false and then added explicitly, making the module a child of
        // this view.
        val statusModuleView = LayoutInflater.from(context).inflate(R.layout.order_status_module, this, false)
        addView(statusModuleView)

        // Every child view is required; the first missing one fails with its resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(statusModuleView, id)
                ?: throw NullPointerException("Missing required view with ID: " + statusModuleView.resources.getResourceName(id))

        val bigOrderId = requireChild<TextView>(R.id.bigOrderId)
        val bottomLine = requireChild<ImageView>(R.id.bottomLine)
        val completedIcon = requireChild<ImageView>(R.id.completedIcon)
        val expanderBtn = requireChild<ImageView>(R.id.expanderBtn)
        val imLogo = requireChild<ImageView>(R.id.imLogo)
        val imStatus = requireChild<ImageView>(R.id.imStatus)
        val info = requireChild<ImageView>(R.id.info)
        val orderInfoText = requireChild<TextView>(R.id.orderInfoText)
        val orderStateBackground = requireChild<LinearLayout>(R.id.orderStateBackground)
        // The overview card and title are looked up only so that a missing one fails construction
        // here; they are not kept in the binding.
        requireChild<CardView>(R.id.overviewCard)
        val parentLayout = requireChild<LinearLayout>(R.id.parentLayout)
        val paymentStatusLayout = requireChild<ConstraintLayout>(R.id.paymentStatusLayout)
        val processedIcon = requireChild<ImageView>(R.id.processedIcon)
        val receivedIcon = requireChild<ImageView>(R.id.receivedIcon)
        requireChild<TextView>(R.id.title)
        val topLine = requireChild<ImageView>(R.id.topLine)
        val tvCompletedDate = requireChild<TextView>(R.id.tvCompletedDate)
        val tvCompletedTitle = requireChild<TextView>(R.id.tvCompletedTitle)
        val tvItemName = requireChild<TextView>(R.id.tvItemName)
        val tvOrderID = requireChild<TextView>(R.id.tvOrderID)
        val tvProcessedDate = requireChild<TextView>(R.id.tvProcessedDate)
        val tvProcessedTitle = requireChild<TextView>(R.id.tvProcessedTitle)
        val tvReceivedDate = requireChild<TextView>(R.id.tvReceivedDate)
        val tvReceivedTitle = requireChild<TextView>(R.id.tvReceivedTitle)
        val tvStatus = requireChild<TextView>(R.id.tvStatus)

        binding = OrderDetailBinding(
            bigOrderId, bottomLine, completedIcon, expanderBtn,
            imLogo, imStatus, info, orderInfoText, orderStateBackground,
            parentLayout, paymentStatusLayout, processedIcon, receivedIcon, topLine,
            tvCompletedDate, tvCompletedTitle, tvItemName, tvOrderID, tvProcessedDate,
            tvProcessedTitle, tvReceivedDate, tvReceivedTitle, tvStatus
        )
        // Sets RecyclerView item params: full parent width, with the height wrapping the content.
        layoutParams = RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("ResourceType")
    private fun setStatusAndIcon(order: Order) {
        // Animates only when this view was bound before and the state changed. For example, a bind
        // with ACTIVE followed by one with COLLECTED animates, while a first bind or a repeated
        // COLLECTED bind sets the views directly.
        val shouldAnimate = currentState != null && currentState != order.state

        // Shared renderer for the simple state cases. A null backgroundRes leaves the current
        // background untouched on both paths.
        fun showStatus(
            backgroundRes: Int? = null,
            iconRes: Int,
            textRes: Int,
            textStyle: Int = R.style.Body1_Bold_Black,
            animate: Boolean = false
        ) {
            // Resolved up front so the animated and direct paths work from the same drawable and
            // text.
            val img = DrawableUtils.getDrawable(context, iconRes)
            val msg = context.getString(textRes)
            if (animate) {
                // The animated path sets nothing directly. The status text and icon fade to alpha
                // 0 over 500 ms, the background gets a 500 ms animation, and the message, style,
                // drawable and background id are handed to the end callbacks of those animations.
                binding.tvStatus.animate().alpha(0f).setDuration(500).setListener(AnimatorCallbacks().apply {
                    onEnd = StatusAnimationConsumer(
                        textStyle,
                        1,
                        this@OrderStatusView,
                        msg
                    )
                })
                binding.imStatus.animate().alpha(0f).setDuration(500)
                    .setListener(AnimatorCallbacks().apply { onEnd = ActionConsumer(this@OrderStatusView, 5, img) })
                backgroundRes?.let {
                    binding.orderStateBackground
                        .animate()
                        .setDuration(500)
                        .setListener(AnimatorCallbacks().apply {
                            onEnd = AnimationEndAction(this@OrderStatusView, backgroundRes, 2)
                        })
                }
            } else {
                // On the direct path the style is applied before the text is set, and the
                // background changes only when backgroundRes is given.
                TextViewStyler.applyTextStyle(binding.tvStatus, textStyle)
                backgroundRes?.let { binding.orderStateBackground.background = DrawableUtils.getDrawable(context, it) }
                binding.tvStatus.text = msg
                binding.imStatus.setImageDrawable(img)
            }
        }

        // States not listed fall into else and leave every status view as the previous bind left
        // it.
        when (order.state) {
            OrderState.ACTIVE -> showStatus(
                animate = shouldAnimate,
                iconRes = R.drawable.system_icon_order_status_reserved,
                textRes = R.string.order_status_state_active,
                textStyle = R.color.neutral_70
            )
            OrderState.COLLECTED -> showStatus(animate = shouldAnimate, iconRes = R.drawable.system_icon_order_status_collected, textRes = R.string.order_status_state_redeemed)
            // The info text is set before the branch, so it shows on both the animated and direct
            // paths.
            OrderState.CANCELLED_DEPRECATED -> {
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                if (shouldAnimate) {
                    // Clearing the parent layout's transition stops the info line's visibility
                    // change from running a layout animation alongside the fades.
                    binding.parentLayout.layoutTransition = null
                    binding.orderInfoText.visibility = View.VISIBLE
                    // Both fades start after a 500 ms delay and pass resource ids, not resolved
                    // text or drawables, to their end actions. The non-animated branch goes
                    // through showStatus instead.
                    binding.tvStatus.animate().alpha(0f).setDuration(500).setListener(AnimatorCallbacks().apply { onEnd = AnimationEndAction(this@OrderStatusView, R.string.order_status_state_cancelled, 0) })
                        .setStartDelay(500)
                    binding.imStatus.animate().alpha(0f).setDuration(500)
                        .setListener(AnimatorCallbacks().apply { onEnd = AnimationEndAction(this@OrderStatusView, R.drawable.system_icon_order_status_cancelled, 1) })
                        .setStartDelay(500)
                } else {
                    showStatus(animate = shouldAnimate, iconRes = R.drawable.system_icon_order_status_cancelled, textRes = R.string.order_status_state_cancelled)
                }
            }
            OrderState.UNCOLLECTED -> showStatus(iconRes = R.drawable.system_icon_order_status_not_collected, textRes = R.string.order_status_state_uncollected, textStyle = R.color.neutral_70, animate = shouldAnimate)
            OrderState.UNREDEEMED -> { showStatus(iconRes = R.drawable.system_icon_order_status_unredeemed, textRes = R.string.order_status_state_unredeemed, textStyle = R.color.neutral_70, animate = shouldAnimate) }
            // For non-charity orders, setupCancelOrRefundedViews then replaces this info text
            // based on the payment state, and setupProcessTimeline shows the timeline. Charity
            // orders keep the generic cancellation text and get no timeline.
            OrderState.REFUNDED, OrderState.AUTO_REFUNDED -> {
                binding.orderInfoText.visibility = View.VISIBLE
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                showStatus(animate = shouldAnimate, iconRes = R.drawable.system_icon_order_status_refund, textRes = R.string.order_status_state_refunded, textStyle = R.color.neutral_70)
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }
            OrderState.CANCELLED -> {
                val orderType = order.orderType
                // Charity orders hide the info line; every other type shows it in red.
                binding.orderInfoText.isVisible = if(orderType == OrderType.CHARITY) false  else true
                binding.orderInfoText.text = context.getString(R.string.order_status_cancellation_info_text)
                binding.orderInfoText.setTextColor((ContextColors.getColor(context, R.color.red_40)))
                // This is the only case that passes a background, the red state background. Other
                // cases keep whichever background was last set.
                showStatus(backgroundRes = R.drawable.order_status_state_red_background, iconRes = R.drawable.system_icon_order_status_cancelled, textRes = R.string.order_status_state_cancelled, animate = shouldAnimate)
                if (order.orderType != OrderType.CHARITY) {
                    setupCancelOrRefundedViews(order)
                    setupProcessTimeline(order)
                }
            }
            else -> Unit
        }
    }

    /**
     * tvOrderID and expanderBtn get the same handler type, told apart by its second argument.
     * bigOrderId gets both a click and a long-click listener. All listeners are reattached with
     * the current order on each bind.
     */
    private fun setupOnClickListeners(order: Order) {
        ViewUtils.setOnClick(binding.bigOrderId, OrderInfoClickHandler(order, this@OrderStatusView))
        ViewUtils.setOnClick(binding.tvOrderID, PaymentStatusToggle(this@OrderStatusView, 0))
        binding.bigOrderId.setOnLongClickListener(OrderIdLongClickListener(this@OrderStatusView, order))
        ViewUtils.setOnClick(binding.info, OrderInfoClickHandler(this@OrderStatusView, order))
        ViewUtils.setOnClick(binding.expanderBtn, PaymentStatusToggle(this@OrderStatusView, 1))
    }

    /**
     * Runs after the caller has set the generic cancellation text, so each matched branch
     * overwrites it. Payment states not listed keep that generic text.
     */
    private fun setupCancelOrRefundedViews(order: Order) {
        when (order.paymentState) {
            // With no payment state yet, the waiting text is shown.
            null -> {
                binding.orderInfoText.text = context.getText(R.string.order_status_cancel_refund_waiting)
            }
            PaymentState.RESERVATION_LIFTED -> {
                if (order.cancellingEntity == CancellingEntity.STORE) {
                    val statusText = context.getString(R.string.order_status_reversal_reservation_lifted_store_cancel)
                    // expectedBankDays fills the string's format placeholder; for example, a value
                    // of 5 is inserted as 5.
                    binding.orderInfoText.text = statusText.format(order.expectedBankDays)
                } else {
                    val statusText = context.getString(R.string.order_status_reversal_reservation_lifted_user_cancel)
                    binding.orderInfoText.text = statusText.format(order.expectedBankDays)
                }
            }
            PaymentState.MONEY_RETURNED -> {
                if (order.cancellingEntity == CancellingEntity.STORE) {
                    val statusText = context.getString(R.string.order_status_reversal_money_returned_store_cancel)
                    binding.orderInfoText.text = statusText.format(order.expectedBankDays)
                } else {
                    val statusText = context.getString(R.string.order_status_reversal_money_returned_user_cancel)
                    binding.orderInfoText.text = statusText.format(order.expectedBankDays)
                }
            }
            // The voucher texts take no day count, so they are not formatted.
            PaymentState.VOUCHER_REINSTATED -> {
                if (order.cancellingEntity == CancellingEntity.STORE) {
                    binding.orderInfoText.text = context.getString(R.string.order_status_reversal_voucher_reinstated_store_cancel)
                } else {
                    binding.orderInfoText.text = context.getString(R.string.order_status_reversal_voucher_reinstated_user_cancel)
                }
            }
            else -> Unit
        }
    }

    /**
     * Takes an already formatted date, unlike setProcessedStep, which formats its raw input.
     * Callers pass the output of DateFormatter.formatDate.
     */
    fun setReceivedStep(title: Int, date: String?) {
        binding.receivedIcon.visibility = View.VISIBLE
        binding.tvReceivedTitle.visibility = View.VISIBLE
        binding.tvReceivedDate.visibility = View.VISIBLE
        binding.tvReceivedTitle.text = context.getText(title)
        binding.tvReceivedDate.text = date
    }

    /**
     * The icon, title, date view and top line are made visible even when date is null. In that
     * case the date text, the green connector and the check icon keep their previous content.
     */
    fun setProcessedStep(title: Int, date: String?) {
        binding.processedIcon.visibility = View.VISIBLE
        binding.tvProcessedTitle.visibility = View.VISIBLE
        binding.tvProcessedTitle.text = context.getText(title)
        binding.tvProcessedDate.visibility = View.VISIBLE
        binding.topLine.visibility = View.VISIBLE
        date?.let {
            binding.tvProcessedDate.text = DateFormatter.formatDate(date)
            binding.topLine.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.gfx_green_vertical_line))
            binding.processedIcon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.gfx_check_circle))
        }
    }

    /**
     * date must be a zoned timestamp that ZonedDateTime.parse accepts, otherwise parse throws
     * DateTimeParseException. The estimate is date plus expectedBankDays (5 adds five calendar
     * days), shown as a long localized date in the default locale and inserted into the estimation
     * message.
     */
    fun setEstimatedRefundDate(expectedBankDays: Int, date: String) {
        val estimationMessage = context.getString(R.string.order_status_reversal_estimated)
        val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG).withLocale(Locale.getDefault())
        val formattedDate = ZonedDateTime.parse(date).plusDays(expectedBankDays.toLong()).format(formatter)
        binding.tvCompletedDate.text = estimationMessage.format(formattedDate)
        // The completed step turns green only once DateFormatter reports the estimate has passed.
        // Until then its icon and line keep their prior images.
        if (DateFormatter.isEstimatedDatePassed(expectedBankDays, date)) {
            binding.bottomLine.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.gfx_green_vertical_line))
            binding.completedIcon.setImageDrawable(DrawableUtils.getDrawable(context, R.drawable.gfx_check_circle))
        }
    }

    /**
     * Called only for non-charity cancelled or refunded orders. This class never hides the
     * expander and timeline again after showing them here, so they stay visible on later binds of
     * this view.
     */
    @SuppressLint("StringFormatInvalid")
    private fun setupProcessTimeline(order: Order) {
        binding.expanderBtn.visibility = View.VISIBLE
        binding.paymentStatusLayout.visibility = View.VISIBLE

        // For a reinstated voucher, the timeline ends at the processed step. The completed step,
        // its connector and the info icon are hidden, and the state cases below are skipped.
        if (order.paymentState == PaymentState.VOUCHER_REINSTATED) {
            setReceivedStep(R.string.order_status_reversal_cancel_received, DateFormatter.formatDate(order.cancelledOrRefundedAtUtc))
            setProcessedStep(R.string.order_status_reversal_voucher_processed, order.cancelledOrRefundedAtUtc)

            binding.completedIcon.visibility = View.GONE
            binding.tvCompletedTitle.visibility = View.GONE
            binding.tvCompletedDate.visibility = View.GONE
            binding.bottomLine.visibility = View.GONE
            binding.info.visibility = View.GONE

            return
        }

        when (order.state) {
            // The received date prefers the support request time and falls back to the
            // cancellation time when that is null.
            OrderState.AUTO_REFUNDED, OrderState.REFUNDED -> {
                setReceivedStep(
                    R.string.order_status_reversal_support_req_received,
                    DateFormatter.formatDate(order.supportReqCreatedAtUtc ?: order.cancelledOrRefundedAtUtc)
                )
                setProcessedStep(R.string.order_status_reversal_refund_processed, order.cancelledOrRefundedAtUtc)
                // With no cancellation time the estimate is skipped, and the completed date is not
                // set.
                order.cancelledOrRefundedAtUtc?.let { setEstimatedRefundDate(order.expectedBankDays, it) }
                // Sets the processed date again from the same timestamp after setProcessedStep.
                // This happens even when the timestamp is null, the case in which setProcessedStep
                // left the text unchanged.
                binding.tvProcessedDate.text = DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
            }
            OrderState.CANCELLED -> {
                // The entities differ only in the received-step title and, for ADMIN, its date
                // source. The processed step and the estimate are the same for all three. Any
                // other entity, including null, leaves the timeline visible but with no step
                // filled in.
                when (order.cancellingEntity) {
                    CancellingEntity.USER -> {
                        setReceivedStep(
                            R.string.order_status_reversal_cancel_received,
                            DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                        )
                        setProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { setEstimatedRefundDate(order.expectedBankDays, it) }
                    }
                    CancellingEntity.STORE -> {
                        setReceivedStep(
                            R.string.order_status_reversal_cancel_received_by_store,
                            DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                        )
                        setProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { setEstimatedRefundDate(order.expectedBankDays, it) }
                    }
                    CancellingEntity.ADMIN -> {
                        val supportReqCreatedAtUtc = order.supportReqCreatedAtUtc
                        // A support request date, when present, takes precedence over the admin
                        // cancellation label and its date.
                        if (supportReqCreatedAtUtc != null) {
                            setReceivedStep(
                                R.string.order_status_reversal_support_req_received,
                                DateFormatter.formatDate(supportReqCreatedAtUtc)
                            )
                        } else {
                            setReceivedStep(
                                R.string.order_status_reversal_cancel_received_by_admin,
                                DateFormatter.formatDate(order.cancelledOrRefundedAtUtc)
                            )
                        }
                        setProcessedStep(R.string.order_status_reversal_cancel_processed, order.cancelledOrRefundedAtUtc)
                        order.cancelledOrRefundedAtUtc?.let { setEstimatedRefundDate(order.expectedBankDays, it) }
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Called only for ACTIVE orders, after their status has been rendered.
     */
    private fun setupBigNumberId(orderId: String) {
        binding.tvOrderID.visibility = View.VISIBLE
        binding.bigOrderId.visibility = View.VISIBLE
        when {
            // Ids longer than four characters are cut to their last four, unless bigOrderId
            // already shows more than four characters, which keeps an expanded id whole across
            // rebinds. For example, "123456789" with empty text shows "6789" and the click-to-see
            // label, but if bigOrderId already holds "123456789" the full id stays. Ids of four or
            // fewer characters are always shown whole.
            orderId.length > 4 && binding.bigOrderId.text.toString().length <= 4 -> {
                binding.tvOrderID.text = context.getString(R.string.order_status_order_id_click_to_see)
                binding.bigOrderId.text = orderId.substring(orderId.length - 4)
            }
            else -> {
                binding.tvOrderID.text = context.getString(R.string.order_status_order_id)
                binding.bigOrderId.text = orderId
            }
        }
    }

    override fun bind(order: Order) {
        // The order is stored in the inherited property first, before any views are filled.
        this@OrderStatusView.order = order
        // Uses the store logo URL when present and falls back to the item logo URL.
        DimensionUtils.loadImage(order.storeLogo?.currentUrl ?: order.itemLogo?.currentUrl, binding.imLogo)
        binding.tvItemName.text = order.itemName
        setStatusAndIcon(order)
        // Recorded after setStatusAndIcon, which compares the shown state against it to decide on
        // animation.
        currentState = order.state
        setupOnClickListeners(order)
        // The id views show only for active orders; every other state hides them.
        if (order.state == OrderState.ACTIVE) {
            setupBigNumberId(order.orderId)
        } else {
            binding.tvOrderID.visibility = View.GONE
            binding.bigOrderId.visibility = View.GONE
        }
    }
}
