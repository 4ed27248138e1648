/*
 * Renders one order in the order screen list. The constructor inflates the overview layout and
 * gathers its views into binding. bind(order) then fills each section and shows or hides it based
 * on the order's state, type, pickup window and instructions. bind keeps the previous state in
 * lastState, so it can tell a live state change from a repeat bind and change some sections only
 * on a change. Charity orders also get tappable document links, built by
 * associatedDocumentUrlSpannableString; the pickup document link appears only if
 * setCharityPickupDocumentUrlAndShowLink stored a URL before bind runs.
 */
package app.model.mapping

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.DocumentType
import app.banner.ClickActionHandler
import app.checkout.GlobalLayoutListener
import app.browse.list.StoreLogoView
import colors.ContextColors
import app.databinding.OrderOverviewBinding
import app.extensions.escapeHtml
import app.extensions.setClickListener
import app.lazy.CallbackLambda
import app.locale.PriceFormatter
import animation.DateFormatter
import animation.OfflineUrlSpan
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.OrderType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.order.OrderState
import androidx.viewbinding.ViewBindings
import app.discover.view.DimensionUtils
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Extends OrderItemView; bind assigns its order property, and the charity branches read that
 * property back.
 */
class OrderOverviewModule(context: OrderActivity) : OrderItemView(context) {

    /**
     * State seen by the previous bind, or null before the first one; bind compares it so that
     * firstInvoke is true only when a bound order moves to a new state. For example, ACTIVE then
     * COLLECTED gives true, while COLLECTED twice gives false.
     */
    @JvmField
    var lastState: OrderState? = null
    /**
     * Charity pickup document URL kept between binds; it stays null until
     * setCharityPickupDocumentUrlAndShowLink is called, and bind reads it only for a collected
     * charity order whose document has been generated.
     */
    @JvmField
    var pickupDocumentUrl: String? = null
    /**
     * Assigned once in init and used by every other method to reach the layout's views.
     */
    @JvmField
    val binding: OrderOverviewBinding

    init {
        // Inflated with attachToRoot false so the root's layout attributes are resolved against
        // this view, then added explicitly as this view's only child.
        val inflatedView = LayoutInflater.from(context).inflate(R.layout.order_overview_module, this, false).also {
            addView(it)
        }
        // looks up each view of the layout in turn; the first missing one fails with its resource name
        fun requireView(id: Int): View {
            val found: View? = ViewBindings.findChildViewById(inflatedView, id)
            return found ?: throw NullPointerException(
                "Missing required view with ID: " + inflatedView.resources.getResourceName(id)
            )
        }
        // Every lookup runs, including those whose result is discarded such as the icons, so a
        // layout missing any of these views fails here in the constructor.
        val btnNeedHelp = requireView(R.id.btnNeedHelp) as TextView
        requireView(R.id.cancelInfoIcon) as ImageView
        val cancelLayout = requireView(R.id.cancelLayout) as ConstraintLayout
        requireView(R.id.charityDocumentIcon) as ImageView
        val charityDocumentTxt = requireView(R.id.charityDocumentTxt) as TextView
        val charityDocumentsLayout = requireView(R.id.charityDocumentsLayout) as ConstraintLayout
        requireView(R.id.clockIcon) as ImageView
        val collectionInfoLayout = requireView(R.id.collectionInfoLayout) as ConstraintLayout
        requireView(R.id.extraInfoIcon) as ImageView
        val extraInfoLayout = requireView(R.id.extraInfoLayout) as ConstraintLayout
        val foodSafetyBtn = requireView(R.id.foodSafetyBtn) as TextView
        requireView(R.id.foodSafetyIcon) as ImageView
        val foodSafetyLayout = requireView(R.id.foodSafetyLayout) as ConstraintLayout
        requireView(R.id.idIcon) as TextView
        val idLayout = requireView(R.id.idLayout) as ConstraintLayout
        val idNumber = requireView(R.id.idNumber) as TextView
        requireView(R.id.idTitle) as TextView
        val imCopyContent = requireView(R.id.imCopyContent) as ImageView
        requireView(R.id.packagingIcon) as ImageView
        val packagingLayout = requireView(R.id.packagingLayout) as ConstraintLayout
        val parentLayout = requireView(R.id.parentLayout) as LinearLayout
        requireView(R.id.paymentIcon) as ImageView
        val paymentLayout = requireView(R.id.paymentLayout) as ConstraintLayout
        requireView(R.id.paymentTitle) as TextView
        val priceContainer = requireView(R.id.priceContainer) as LinearLayout
        val priceLayout = requireView(R.id.priceLayout) as ConstraintLayout
        requireView(R.id.regularItemLL) as LinearLayout
        val statusCard = requireView(R.id.statusCard) as CardView
        val storeAddress = requireView(R.id.storeAddress) as TextView
        requireView(R.id.storeChevron) as ImageView
        requireView(R.id.storeIcon) as ImageView
        val storeInfoLayout = requireView(R.id.storeInfoLayout) as ConstraintLayout
        val tvCancelAction = requireView(R.id.tvCancelAction) as TextView
        val tvCancelInfo = requireView(R.id.tvCancelInfo) as TextView
        val tvCollectDate = requireView(R.id.tvCollectDate) as TextView
        val tvCollectTime = requireView(R.id.tvCollectTime) as TextView
        val tvExtraInfo = requireView(R.id.tvExtraInfo) as TextView
        val tvFoodSafety = requireView(R.id.tvFoodSafety) as TextView
        val tvItemName = requireView(R.id.tvItemName) as TextView
        val tvPackaging = requireView(R.id.tvPackaging) as TextView
        val tvPaymentUsed = requireView(R.id.tvPaymentUsed) as TextView
        val tvQuantityLabel = requireView(R.id.tvQuantityLabel) as TextView
        val tvStoreName = requireView(R.id.tvStoreName) as TextView
        requireView(R.id.uncollectedMessage) as TextView
        val uncollectedMessageLayout = requireView(R.id.uncollectedMessageLayout) as ConstraintLayout
        // Arguments are positional and many share a view type, so they must follow the
        // OrderOverviewBinding constructor's parameter order exactly; a swap of two TextViews
        // would still compile.
        binding = OrderOverviewBinding(
            btnNeedHelp, cancelLayout, charityDocumentTxt,
            charityDocumentsLayout, collectionInfoLayout, extraInfoLayout, foodSafetyBtn,
            foodSafetyLayout, idLayout, idNumber, imCopyContent, packagingLayout,
            parentLayout, paymentLayout, priceContainer, priceLayout,
            statusCard, storeAddress, storeInfoLayout, tvCancelAction, tvCancelInfo,
            tvCollectDate, tvCollectTime, tvExtraInfo, tvFoodSafety, tvItemName,
            tvPackaging, tvPaymentUsed, tvQuantityLabel, tvStoreName,
            uncollectedMessageLayout
        )
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full list width, height taken from the
        // content.
        layoutParams = RecyclerView.LayoutParams(-1, -2)
    }

    /**
     * Called on every bind, so each new store listener holds the order just bound instead of an
     * earlier one.
     */
    private fun setupOnClickListeners(order: Order) {
        binding.extraInfoLayout.setClickListener(OrderActionClickListener(this, 1))
        binding.btnNeedHelp.setClickListener(OrderActionClickListener(this, 2))
        binding.imCopyContent.setClickListener(OrderStoreClickListener(this, order, 0))
        binding.storeInfoLayout.setClickListener(OrderStoreClickListener(this, order, 1))
        binding.tvStoreName.setClickListener(OrderStoreClickListener(this, order, 2))
    }

    /**
     * Not a full reset: payment and ID sections are only ever shown here, never hidden, so on a
     * rebind some views keep what an earlier order left. Later steps override earlier ones: the
     * state branches follow the shared setup, and the charity block runs last.
     */
    override fun bind(order: Order) {
        this.order = order
        // Computed before lastState is overwritten, so on the very first bind it is false.
        val firstInvoke = lastState != null && lastState != order.state
        lastState = order.state
        val todayText = context.getString(R.string.generic_collection_time_label_today)
        val tomorrowText = context.getString(R.string.generic_collection_time_label_tomorrow)
        // Both come from the pickup start; the collected and unredeemed texts below use only the
        // time.
        val formattedDate = DateFormatter.formatDayLabel(context, order.pickupInterval?.intervalStart)
        val formattedTime = DateFormatter.formatTime(context, order.pickupInterval?.intervalStart)

        val storeTimeZone = order.storeTimeZone
        val now = Instant.now()
        var storeZoneOffset: ZoneOffset?
        var timeZonesMatch = true
        var differenceTimeZone: String? = null
        if (storeTimeZone != null){
            // ZoneId.of throws for an ID it cannot parse, which aborts bind. Offsets, not zone
            // IDs, are compared at this instant, so two zones with the same current offset count
            // as matching and no store times are added.
            storeZoneOffset = ZoneId.of(storeTimeZone).rules.getOffset(now)
            val currentZoneOffset = ZoneId.systemDefault().rules.getOffset(now)
            timeZonesMatch = currentZoneOffset == storeZoneOffset
            val offsetString = ZoneId.of(storeTimeZone).rules.getOffset(Instant.now())
            // Built from the store offset's text form; for example, an offset of +02:00 gives
            // "GMT+02:00".
            differenceTimeZone = "GMT$offsetString"
        } else {
            storeZoneOffset = null
        }

        setupOnClickListeners(order)

        // Cancelled or refunded orders skip both the pickup window and the price row, and the
        // price container is not cleared for them.
        if (order.state != OrderState.REFUNDED_OR_CANCELLED) {
            order.pickupInterval?.let { pickupWindow ->
                binding.collectionInfoLayout.visibility = View.VISIBLE
                val timeText = when {
                    // Store times are added only when the zone is known and differs from the
                    // device's. For example, a store at +02:00 with a device at +00:00 fills the
                    // five-argument template with start and end from formatDateTime, then the same
                    // times from formatZoned in the store's zone, then the GMT label.
                    storeZoneOffset != null && !timeZonesMatch -> {
                        context.getString(R.string.order_status_collect_time_with_timezone).format (
                            DateFormatter.formatDateTime(context, pickupWindow.intervalStart),
                            DateFormatter.formatDateTime(context, pickupWindow.intervalEnd),
                            DateFormatter.formatZoned(order.pickupInterval?.intervalStart, order.storeTimeZone),
                            DateFormatter.formatZoned(order.pickupInterval?.intervalEnd, order.storeTimeZone),
                            differenceTimeZone ?: "-"
                        )
                    }
                    else -> {
                        context.getString(R.string.order_status_collect_time)
                            .format(
                                DateFormatter.formatDateTime(context, pickupWindow.intervalStart),
                                DateFormatter.formatDateTime(context, pickupWindow.intervalEnd)
                            )
                    }
                }
                binding.tvCollectTime.text =  timeText
            }
            // Cleared on each bind, so a rebind replaces the price row rather than adding a second
            // one.
            binding.priceContainer.removeAllViews()
            // Charity orders show no price row.
            if(order.orderType != OrderType.CHARITY) {
                val context = context
                val paidPrice = resources.getString(R.string.checkout_view_label_total_amount)

                val totalPriceFormatted = PriceFormatter.formatPrice(order.totalPrice, 1)
                val v = StoreLogoView(context, paidPrice, totalPriceFormatted)
                binding.priceContainer.addView(v)
            }
        }

        // Fills the quantity template with the raw count.
        binding.tvQuantityLabel.text = context
            .getString(R.string.order_status_quantity)
            .format(order.quantity)

        binding.tvStoreName.text = order.storeName
        val streetAddress = order.pickupLocation?.address?.streetAddress
        binding.storeAddress.text = streetAddress
        // Only shows the section; with no collection info it keeps whatever visibility it already
        // had, and only the UNCOLLECTED branch below hides it.
        order.itemCollectionInfo?.let {
            binding.extraInfoLayout.visibility = View.VISIBLE
            binding.tvExtraInfo.text = it
        }

        // Buffet orders always end up with some instruction, falling back to the generic buffet
        // text when the order has none; other orders get null here.
        val foodBuffetInstruction = if (order.isBuffet) {
            order.buffetHandlingInstruction ?: resources.getString(R.string.item_view_buffet_instructions)
        }
        else {
            null
        }

        // There are three cases. If both instructions exist, they are joined with the buffet text
        // first: "Eat on site" and "Keep cold" give "Eat on site \n\n Keep cold". If the food
        // instruction is null or blank, the buffet text is used, which may itself be null.
        // Otherwise the food instruction is used alone.
        val foodHandlingInstructions = when {
            order.foodHandlingInstruction != null && !order.foodHandlingInstruction.isNullOrBlank() && foodBuffetInstruction != null -> {
                foodBuffetInstruction + " \n\n " + order.foodHandlingInstruction
            }
            order.foodHandlingInstruction.isNullOrBlank() -> {
                foodBuffetInstruction
            }
            else -> {
                order.foodHandlingInstruction
            }
        }
        // Visible only when some instruction resulted. Each such bind sets a new click handler and
        // adds another global layout listener to the instruction text.
        binding.foodSafetyLayout.let {ft ->
            if (foodHandlingInstructions != null) {
                binding.tvFoodSafety.text = foodHandlingInstructions
                ft.visibility = View.VISIBLE
                ft.setClickListener(ClickActionHandler(this, 2, foodHandlingInstructions))
                binding.tvFoodSafety.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(binding.tvFoodSafety, binding.tvFoodSafety, binding.foodSafetyBtn, 8))
            }
            else ft.visibility = View.GONE
        }

        // Payment method and order ID appear for every state except ACTIVE; the payment row
        // appears only when a display name exists.
        if(order.state != OrderState.ACTIVE) {
            order.paymentMethodDisplayName?.let {
                binding.paymentLayout.visibility = View.VISIBLE
                binding.tvPaymentUsed.text = it
            }
            binding.idLayout.visibility = View.VISIBLE
            binding.idNumber.text = order.orderId
        }

        // hide the cancel section when the order has just changed to cancelled
        if (order.state == OrderState.REFUNDED_OR_CANCELLED && firstInvoke){
            // Clearing the layout transition makes the following hides instant instead of
            // animated, and it is not restored here. The REFUNDED_OR_CANCELLED branch below shows
            // the collection info again, so only the cancel section and cancel action stay hidden.
            binding.parentLayout.layoutTransition = null
            binding.cancelLayout.visibility = GONE
            binding.collectionInfoLayout.visibility = GONE
            binding.tvCancelAction.visibility = GONE
        }

        binding.btnNeedHelp.visibility = if(order.isSupportAvailable) View.VISIBLE else View.GONE

        // State-specific texts here override the date line and visibilities set above; states not
        // listed leave the views as they are.
        when(order.state) {
            OrderState.ACTIVE -> {
                // Requires a pickup interval, since the !! throws if it is missing. The first
                // argument is the today or tomorrow label, or empty for later days; the second is
                // the formatted day.
                binding.tvCollectDate.text = context.getString(R.string.order_status_collect_date_pre)
                    .format(
                        order.pickupInterval?.intervalStart!!.let { if(DateFormatter.isToday(it)) todayText else if(DateFormatter.isTomorrow(it)) tomorrowText else "" },
                        formattedDate
                    )
                binding.uncollectedMessageLayout.visibility = View.GONE
                binding.priceLayout.background = null
                // ACTIVE is the only state that sets packaging at this point; charity orders get
                // it again below, whatever their state.
                setPackagingOption(order.packagingOption)
            }
            OrderState.COLLECTED -> {
                val collected = context.getString(R.string.order_status_collect_date_post)
                val formatted = String.format(collected, formattedTime)
                binding.tvCollectDate.text = formatted
                binding.cancelLayout.visibility = GONE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }
            // These states show the purchase time instead of a collection window, so the
            // collection time line is hidden.
            OrderState.PURCHASED, OrderState.CONFIRMING_PAYMENT, OrderState.AWAITING_MERCHANT_CONFIRMATION, OrderState.CANCELLED_BY_MERCHANT -> {
                val purchased = context.getString(R.string.order_purchased)
                binding.tvCollectDate.text = purchased.format(DateFormatter.formatTime(context, order.timeOfPurchase))
                binding.tvCollectTime.visibility = GONE
                binding.cancelLayout.visibility = GONE
            }
            OrderState.REFUNDED_OR_CANCELLED -> {
                binding.cancelLayout.visibility = GONE
                val unclaimed = context.getString(R.string.order_status_collect_date_unredeemed_pre)
                val formatted = String.format(unclaimed, formattedTime)
                binding.tvCollectDate.text = formatted
                binding.collectionInfoLayout.visibility = View.VISIBLE
                binding.uncollectedMessageLayout.visibility = View.GONE
            }
            OrderState.UNCOLLECTED -> {
                binding.cancelLayout.visibility = GONE
                binding.collectionInfoLayout.visibility = View.VISIBLE
                val unclaimed = context.getString(R.string.order_status_collect_date_unredeemed_pre)
                val formatted = String.format(unclaimed, formattedTime)
                binding.tvCollectDate.text = formatted
                binding.extraInfoLayout.visibility = View.GONE
                // The uncollected message appears only when the order has just moved to
                // UNCOLLECTED; on a repeat bind its visibility is left unchanged.
                if (firstInvoke) binding.uncollectedMessageLayout.visibility = View.VISIBLE
                binding.packagingLayout.visibility = View.GONE
            }
            else -> {}
        }

        // Runs after the state branches and receives the title views together with the store name
        // and branch, item name and quantity.
        DimensionUtils.bindTitles(
            context = context,
            storeName = binding.tvStoreName,
            storeNameString = order.storeNameAndBranch,
            itemName = binding.tvItemName,
            itemNameString = order.itemName,
            quantityNumber = order.quantity
        )

        // Set on every bind, even when the cancel action has been hidden.
        binding.tvCancelAction.setClickListener(OrderActionClickListener(this, 0))

        // Runs last, so its texts and visibilities override the generic ones above for charity
        // orders.
        if (order.orderType == OrderType.CHARITY) {
            val linkColor = ContextColors.getColorStateList(context, R.color.neutral_70)

            with(binding.charityDocumentTxt) {
                setLinkTextColor(linkColor)
                // LinkMovementMethod is what makes the spans on this text view respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
            }

            setPackagingOption(order.packagingOption)

            when (order.state) {
                OrderState.COLLECTED -> {
                    // Replaces the collected date with the redeemed date, time and redeemer name,
                    // but only when both redeemedAt and nameOfRedeemer exist; otherwise the
                    // generic collected text stays.
                    this.order?.let { o ->
                        o.additionalOrderInformation?.let { oi ->
                            if (oi.redeemedAt != null && oi.nameOfRedeemer != null) {
                                val collectTime = DateFormatter.formatTime(context, oi.redeemedAt)
                                binding.tvCollectTime.visibility = GONE
                                val collectDate = context.getString(R.string.charity_order_view_collected_info)
                                binding.tvCollectDate.text = collectDate.format(
                                    DateFormatter.formatDateOnly(oi.redeemedAt),
                                    collectTime,
                                    oi.nameOfRedeemer
                                )
                            }
                        }
                    }
                    binding.charityDocumentsLayout.visibility = View.VISIBLE
                    // A link needs both the generated flag and a stored pickupDocumentUrl. Without
                    // either, or when the order has no ID, the wait text is shown instead.
                    if(order.additionalOrderInformation?.pickupDocumentHasBeenGenerated == true) {
                        pickupDocumentUrl?.let { url ->
                            val pickupDocText = context.getString(R.string.charity_order_view_pickup_document_txt)
                                .format(url.escapeHtml(), "</a>")
                            // The URL is HTML-escaped before going into the template, and
                            // associatedDocumentUrlSpannableString then swaps the resulting link
                            // span for an OfflineUrlSpan.
                            val txt = this.order?.orderId?.let { oId ->
                                pickupDocText.associatedDocumentUrlSpannableString(url, DocumentType.PICKUP_DOCUMENT, oId)
                            }
                            val docTxt = txt ?: context.getString(R.string.charity_order_view_pickup_document_wait)
                            binding.charityDocumentTxt.text = docTxt
                        } ?: kotlin.run {
                            val docTxt = context.getString(R.string.charity_order_view_pickup_document_wait)
                            binding.charityDocumentTxt.text = docTxt
                        }
                    } else {
                        val docTxt = context.getString(R.string.charity_order_view_pickup_document_wait)
                        binding.charityDocumentTxt.text = docTxt
                    }
                }
                else -> {
                    // Charity orders in any state other than COLLECTED link the manifest instead.
                    // Without a manifest URL the text is cleared and the documents section keeps
                    // its previous visibility.
                    val url = this.order?.additionalOrderInformation?.manifestUrl
                    val manifestTextSpannableString = url?.let {
                        binding.charityDocumentsLayout.visibility = View.VISIBLE
                        context
                            .getString(R.string.charity_order_view_manifest_txt)
                            .format(url.escapeHtml(), "</a>")
                            .associatedDocumentUrlSpannableString(url, DocumentType.MANIFEST, this.order!!.orderId)
                    }

                    binding.charityDocumentTxt.text = manifestTextSpannableString
                }
            }

            // An item description overrides the packaging text set by setPackagingOption above;
            // without one, the packaging section is hidden even if a packaging option was set.
            this.order
                ?.additionalOrderInformation
                ?.charityItemDescription
                ?.let {
                    binding.packagingLayout.visibility = View.VISIBLE
                    binding.tvPackaging.text = it
                }
                ?: run {
                    binding.packagingLayout.visibility = View.GONE
                }
        }
    }

    /**
     * Parses the HTML string with DimensionUtils.toSpanned, then swaps every URLSpan for an
     * OfflineUrlSpan over the same range. Each new span gets the passed url, documentType and
     * orderId rather than the span's own target. A string with no links comes back without any
     * click spans.
     */
    fun String.associatedDocumentUrlSpannableString(
        url: String,
        documentType: DocumentType,
        orderId: String?
    ): SpannableString {
        val txt = DimensionUtils.toSpanned(this)
        val spannable = SpannableString(txt)
        spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach { urlSpan ->
            val onClick = CallbackLambda(this@OrderOverviewModule, url, documentType, orderId, 4)
            val updatedURLSpan = OfflineUrlSpan(context, onClick, url)
            val start = spannable.getSpanStart(urlSpan)
            val end = spannable.getSpanEnd(urlSpan)
            // Start and end are read before removal, because a removed span no longer has a
            // position.
            spannable.removeSpan(urlSpan)
            spannable.setSpan(updatedURLSpan, start, end, 0)
        }

        return spannable
    }

    /**
     * The help text is set only when showing the section; hiding it leaves the old text in place.
     */
    fun setCancelSectionVisible(visible: Boolean) {
        binding.cancelLayout.visibility = if (visible) View.VISIBLE else GONE
        if (visible)
            binding.tvCancelInfo.text = context.getText(R.string.order_cancel_order_help_text)
    }

    /**
     * Maps the enum's ordinal to a text, so reordering PackagingOptions changes which text each
     * option gets. Ordinal 0 or any ordinal above 6 leaves the previous text, and visibility
     * depends only on whether the option is UNKNOWN.
     */
    fun setPackagingOption(packagingOption: PackagingOptions) {
        context.apply {
            // texts chosen by the option's position in PackagingOptions
            when (packagingOption.ordinal) {
                1 -> binding.tvPackaging.text =  getString(R.string.item_view_directions_packaging_cant_bring_anything)
                2 -> binding.tvPackaging.text = getString(R.string.item_view_directions_packaging_bag_allowed)
                3 -> binding.tvPackaging.text =  getString(R.string.item_view_directions_packaging_must_bring_bag)
                4 -> binding.tvPackaging.text =  getString(R.string.item_view_directions_packaging_must_bring_packaging)
                // getText keeps any styling in the string resource, which getString would drop.
                5 -> binding.tvPackaging.text = getText(R.string.item_view_packaging_additional_charge_description)
                6 -> binding.tvPackaging.text = getText(R.string.item_view_packaging_additional_mandated_charge_description)
                else -> {}
            }
        }
        binding.packagingLayout.visibility = if (packagingOption != PackagingOptions.UNKNOWN) View.VISIBLE else View.GONE
    }

    /**
     * Only stores the URL; nothing is shown until the next bind of a collected charity order whose
     * document has been generated.
     */
    fun setCharityPickupDocumentUrlAndShowLink(documentUrl: String) {
        pickupDocumentUrl = documentUrl
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
