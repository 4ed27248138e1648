/*
 * Shows a list of payment method wrappers in a RecyclerView with two row kinds, chosen by each
 * wrapper's getItemType: 0 for a payment option row and 1 for a section header. onCreateViewHolder
 * inflates and checks the layout for the kind, and onBindViewHolder fills option rows with an
 * icon, a title, a text color, the expired tag and click handlers. The click handlers look up the
 * current item by bindingAdapterPosition and pass it to onSelectClick or onDeleteClick. So the
 * options list must match what the adapter was last notified of.
 */
package app.payment.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.databinding.SlotLayoutBinding as j4_2
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.checkout.CheckoutSheetActions
import app.dispatch.ActionDispatcher
import app.discover.view.DimensionUtils
import com.app.tgtg.R
import com.app.tgtg.model.remote.payment.CardStatus
import com.app.tgtg.model.remote.payment.PaymentMethodWrapper
import com.app.tgtg.model.remote.payment.PaymentType
import androidx.viewbinding.ViewBindings
import colors.ContextColors
import app.ui.ViewUtils

class PaymentOptionsAdapter(
    activity: FragmentActivity,
    val options: ArrayList<PaymentMethodWrapper>,
    val onDeleteClick: CheckoutSheetActions,
    val onSelectClick: CheckoutSheetActions
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType, and any value other than 0 or 1 throws.
        when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.payment_option_list_item,
                    parent,
                    false
                )
                // missingId holds the id being looked up, so the exception names the first absent
                // child. For example, if arrow and expiredTag are found but icon is null, the
                // message names R.id.icon.
                var missingId = R.id.arrow
                val arrow = ViewBindings.findChildViewById(view, R.id.arrow) as ImageView?
                if (arrow != null) {
                    missingId = R.id.expiredTag
                    val expiredTag = ViewBindings.findChildViewById(view, R.id.expiredTag) as LinearLayout?
                    if (expiredTag != null) {
                        missingId = R.id.icon
                        val icon = ViewBindings.findChildViewById(view, R.id.icon) as ImageView?
                        if (icon != null) {
                            missingId = R.id.item
                            val item = ViewBindings.findChildViewById(view, R.id.item) as LinearLayout?
                            if (item != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                                if (title != null) {
                                    missingId = R.id.trashCan
                                    val trashCan = ViewBindings.findChildViewById(view, R.id.trashCan) as ImageView?
                                    if (trashCan != null) {
                                        // The binding is built only once all six children have
                                        // been found.
                                        val binding = j4_2(
                                            view as RelativeLayout,
                                            arrow,
                                            expiredTag,
                                            icon,
                                            title,
                                            item,
                                            trashCan,
                                            10
                                        )
                                        return OptionViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // This is reached only when one of the nested lookups returned null.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.payment_option_section_header,
                    parent,
                    false
                ) ?: throw NullPointerException("rootView")
                // The cast throws ClassCastException if the header layout's root is not a
                // LinearLayout.
                val binding = ActionDispatcher(view as LinearLayout)
                return SectionHeaderViewHolder(binding)
            }
            else -> throw Exception("There is no match for viewType -> $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OptionViewHolder) {
            val option = options[position] as PaymentMethodWrapper
            // Types other than FAKE_DOOR use the drawable from their payment type, and FAKE_DOOR
            // loads the first small icon from its URL. A null paymentMethods compares unequal to
            // FAKE_DOOR and then finds no iconResId, so no icon is set.
            if (option.paymentMethods?.paymentType != PaymentType.FAKE_DOOR) {
                if (option.paymentMethods?.paymentType?.iconResId != null) {
                    (holder.binding.f as ImageView).setImageResource(option.paymentMethods.paymentType!!.iconResId)
                }
            } else {
                // An empty smallIcons list skips the icon.
                val icon = option.paymentMethods.icons?.smallIcons?.firstOrNull()
                if (icon?.url != null) {
                    DimensionUtils.loadImage(
                        icon.url,
                        holder.binding.f as ImageView
                    )
                }
            }

            // Expired cards get a null listener, which clears the one a recycled row may still
            // carry. A null paymentMethods counts as not expired.
            if (option.paymentMethods?.cardStatus != CardStatus.EXPIRED) {
                ViewUtils.setOnClick(holder.binding.b as RelativeLayout) {
                    // The position is read at click time, so the item selected is the one at the
                    // row's current adapter position, not the one captured at bind.
                    holder.adapter.onSelectClick(holder.adapter.options[holder.bindingAdapterPosition])
                }
            } else {
                (holder.binding.b as RelativeLayout).setOnClickListener(null)
            }

            // Voucher rows with recurringInfo take their title from recurringInfo, and others use
            // paymentType's titleResId, which throws NullPointerException if paymentMethods or
            // paymentType is null. A non-empty displayValue then replaces either title.
            val title = if (option.paymentMethods?.recurringInfo != null && option.paymentMethods.paymentProvider == "VOUCHER") {
                option.paymentMethods.recurringInfo.getDisplayValue(PaymentType.VOUCHER)
            } else {
                (holder.binding.b as RelativeLayout).context.getString(
                    option.paymentMethods?.paymentType!!.titleResId
                )
            }
            (holder.binding.d as TextView).text = if (option.paymentMethods.displayValue.isNullOrEmpty()) {
                title
            } else {
                option.paymentMethods.displayValue
            }

            // Both branches set a color, so a recycled row never keeps the color from its previous
            // item: neutral_60 for expired cards and neutral_80 otherwise.
            if (option.paymentMethods.cardStatus == CardStatus.EXPIRED) {
                (holder.binding.d as TextView).setTextColor(
                    ContextColors.getColor((holder.binding.b as RelativeLayout).context, R.color.neutral_60)
                )
            } else {
                (holder.binding.d as TextView).setTextColor(
                    ContextColors.getColor((holder.binding.b as RelativeLayout).context, R.color.neutral_80)
                )
            }

            // The trash can is wired for deletion whether or not the card is expired.
            ViewUtils.setOnClick(holder.binding.h as ImageView) {
                holder.adapter.onDeleteClick(holder.adapter.options[holder.bindingAdapterPosition])
            }
            (holder.binding.c as ImageView).visibility =
                if (option.paymentMethods.cardStatus != CardStatus.EXPIRED) View.VISIBLE else View.GONE
            (holder.binding.e as LinearLayout).visibility =
                if (option.paymentMethods.cardStatus != CardStatus.EXPIRED) View.GONE
                else View.VISIBLE
        } else if (holder is SectionHeaderViewHolder) {
            // Section headers have nothing to bind.
        }
    }

    /**
     * The wrapper's getItemType must return 0 or 1, or onCreateViewHolder throws.
     */
    override fun getItemViewType(position: Int): Int {
        return (options[position] as PaymentMethodWrapper).getItemType()
    }
}
