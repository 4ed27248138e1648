/*
 * Handles many different clicks in one listener: the kind number picks a branch, and that branch
 * casts target and payload to the types it expects. A pair that does not match its kind throws
 * ClassCastException at click time. The branches cover the sold-out button, tracking consent
 * opt-in, app settings, contact-us choices, order details, a loyalty card info dialog, a daily
 * reminder toggle, referral links, an address email popup and Braze cards. Any kind not listed
 * goes to the Snackbar branch, which forwards the click to the payload listener and then dismisses
 * the Snackbar.
 */
package app.discover3

import app.popup.DefaultPopupAction
import adapters.AdapterItem
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.banner.ClickActionHandler as ReferralLinkCallback
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.modules.SoldOutStateModuleView
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabmepage.legal.privacy.trackingconsent.TrackingConsentActivity
import com.app.tgtg.activities.tabmepage.loyaltycard.LoyaltyCardView
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.DailyReminderSelectorView
import com.app.tgtg.activities.tabmepage.userreferral.InviteFriendsActivity
import com.app.tgtg.customview.manufactureaddressfragment.AddressEditText
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.user.response.UserReferralCoupon
import com.braze.models.cards.BannerImageCard
import com.braze.models.cards.CaptionedImageCard
import com.braze.models.cards.ShortNewsCard
import com.braze.models.cards.TextAnnouncementCard
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.braze.ui.widget.BannerImageCardView
import com.braze.ui.widget.CaptionedImageCardView
import com.braze.ui.widget.ShortNewsCardView
import com.braze.ui.widget.TextAnnouncementCardView
import androidx.viewbinding.ViewBindings
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import app.consent.TrackingConsentDialogFragment
import app.databinding.EditDataBinding
import app.databinding.TrackingConsentBinding
import app.databinding.TrackingConsentBindingBase
import animations.DialogActionClickListener
import com.google.android.material.snackbar.Snackbar as l_2
import com.braze.models.cards.Card
import links.LinkBuilderInit
import account.ConsumerWrapper as TaskSuccessListener
import helpers.ActivityHelper
import app.order.listeners.OrderListItemAdapter
import app.checkout3.ConfirmPopupBuilder
import formatting.formatPrice as formatted
import app.support.ContactEntry
import app.support.ContactReason
import tasks.TaskFailureListener
import app.userreferral.VoucherAdapter
import utils.fromHtml
import app.databinding.LayoutBinding
import app.webview.WebViewFragment

/**
 * Nothing is checked when the listener is built, so the creator must pass the target and payload
 * types that the chosen kind needs.
 */
class ViewClickListener(val target: Any?, val kind: Int, val payload: Any?) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Calls the sold-out button callback with the item through ?.invoke, so a null
            // callback makes the click do nothing.
            0 -> (target as SoldOutStateModuleView).apply { val item = payload as Item; onButtonSellOutClickListener?.invoke(item) }
            // Reads the consent switch when the click happens, so the view model gets whatever
            // state the switch shows at that moment.
            1 -> (target as TrackingConsentDialogFragment).apply { viewModel.setOptIn((payload as TrackingConsentBindingBase).consentSwitch.isChecked) }
            // Dismisses the dialog and then opens this app's system details settings page.
            // requireActivity throws if the fragment is no longer attached.
            2 -> { val dialog = target as AlertDialog; (payload as WebViewFragment).apply { dialog.dismiss(); Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + requireActivity().packageName)).apply { addCategory("android.intent.category.DEFAULT"); setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); startActivity(this) } } }
            // The order is stored in the view model before it is shown, and the order picker
            // dialog is cancelled last.
            3 -> (target as ContactUsActivity).apply { viewModel.selectedOrder = payload as Order; showSelectedOrder(payload as Order); dialog.cancel() }
            // ContactReason is checked before ContactEntry, and an item of any other type is
            // ignored.
            4 -> { val item = target as AdapterItem; (payload as ContactUsActivity).apply { item.apply { if (this is ContactReason) onContactReasonClicked(this) else if (this is ContactEntry) onContactEntryClicked(this) } } }
            // The adapter's itemClickCallback must be an OrderListActivity, and its orderLauncher
            // is passed so the details screen is started through that launcher.
            5 -> (target as OrderListItemAdapter).apply { val order = payload as Order; val activity = itemClickCallback as OrderListActivity; ActivityHelper.openOrderDetails(activity, order.orderId, order.orderType, activity.orderLauncher) }
            6 -> (target as TrackingConsentActivity).apply { viewModel.setOptIn((payload as TrackingConsentBinding).trackingSwitch.isChecked) }
            7 -> {
                val binding = target as EditDataBinding
                val cardView = payload as LoyaltyCardView
                // The info dialog opens only while the celebration box is not visible; otherwise
                // the click does nothing.
                if (binding.celebrationBox.visibility != View.VISIBLE) {
                    // The card view is passed as parent so the layout params resolve, but with
                    // attachToRoot false the inflated view is not added to it.
                    val infoView = LayoutInflater.from(cardView.context).inflate(R.layout.loyalty_card_info_dialog, cardView, false)
                    // Reports a child view that is missing from the inflated info dialog layout
                    fun missingView(id: Int) = NullPointerException("Missing required view with ID: " + infoView.resources.getResourceName(id))
                    // Each required child is looked up by ID, and if one is missing a
                    // NullPointerException naming its resource is thrown.
                    val ivClose = ViewBindings.findChildViewById(infoView, R.id.ivClose) as ImageView? ?: throw missingView(R.id.ivClose)
                    val ivSegment1 = ViewBindings.findChildViewById(infoView, R.id.ivSegment1) as ImageView? ?: throw missingView(R.id.ivSegment1)
                    val ivSegment2 = ViewBindings.findChildViewById(infoView, R.id.ivSegment2) as ImageView? ?: throw missingView(R.id.ivSegment2)
                    val ivSegment3 = ViewBindings.findChildViewById(infoView, R.id.ivSegment3) as ImageView? ?: throw missingView(R.id.ivSegment3)
                    // The layout's root must be a FrameLayout, otherwise this cast throws.
                    val root = infoView as FrameLayout
                    val tvSegment1 = ViewBindings.findChildViewById(infoView, R.id.tvSegment1) as TextView? ?: throw missingView(R.id.tvSegment1)
                    val tvSegment2 = ViewBindings.findChildViewById(infoView, R.id.tvSegment2) as TextView? ?: throw missingView(R.id.tvSegment2)
                    val tvSegment3 = ViewBindings.findChildViewById(infoView, R.id.tvSegment3) as TextView? ?: throw missingView(R.id.tvSegment3)
                    val tvTitle = ViewBindings.findChildViewById(infoView, R.id.tvTitle) as TextView? ?: throw missingView(R.id.tvTitle)
                    // Binding of the inflated info dialog
                    LayoutBinding(root, ivClose, ivSegment1, ivSegment2, ivSegment3, root, tvSegment1, tvSegment2, tvSegment3, tvTitle, 4)
                    val dialog = AlertDialog.Builder(cardView.context).setView(root).create()
                    // Colour 0 is fully transparent, so the dialog window adds no background of
                    // its own behind the layout.
                    dialog.window?.setBackgroundDrawable(ColorDrawable(0))
                    // Taps outside the dialog do not close it.
                    dialog.setCanceledOnTouchOutside(false)
                    root.setOnClickListener(null)
                    // The price text is filled only when the card has a price; otherwise segment 1
                    // keeps the text from the layout.
                    cardView.price?.let { tvSegment1.text = cardView.context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment1).format(it.formatted(1)) }
                    // This movement method makes the link span created below respond to taps.
                    tvSegment3.movementMethod = LinkMovementMethod.getInstance()
                    // The string's two placeholders wrap an anchor around part of the text, with
                    // expiryText as its href. For example, "See %sterms%s" becomes "See <a
                    // href='X'>terms</a>", which fromHtml turns into a link span.
                    tvSegment3.text = SpannableString(cardView.context.getString(R.string.me_menu_tab_title_loyalty_card_info_segment3).format("<a href='" + cardView.expiryText + "'>", "</a>").fromHtml())
                    ivClose.setOnClickListener(DialogActionClickListener(dialog, 4))
                    dialog.show()
                }
            }
            // The flag is flipped first, so both the view update and the payload callback receive
            // the new value.
            8 -> (target as DailyReminderSelectorView).apply { reminderSelected = !reminderSelected; updateSelection(reminderSelected); (payload as (Boolean) -> Unit).invoke(reminderSelected) }
            9 -> {(target as VoucherAdapter).apply {
                val coupon = payload as UserReferralCoupon
                // The adapter's itemClickCallback must be an InviteFriendsActivity.
                val activity = itemClickCallback as InviteFriendsActivity
                val couponCode = coupon.couponCode
                // The short link is built asynchronously and the click returns at once. The
                // outcome reaches the listeners added below later, with the activity and coupon
                // code passed along for the success case.
                val task = Firebase.dynamicLinks.shortLinkAsync(LinkBuilderInit(couponCode, 4))
                task.addOnSuccessListener(TaskSuccessListener(1, ReferralLinkCallback(activity, 15, couponCode)))
                task.addOnFailureListener(TaskFailureListener(10))
            }}
            // The activity comes from target and the address field from payload. The confirm popup
            // is anchored to the field's binding root, and DefaultPopupAction.INSTANCE is its
            // positive action.
            10 -> { val activity = target as Activity; (payload as AddressEditText).run { ConfirmPopupBuilder(activity).apply { setTitleRes(R.string.mnu_checkout_address_change_email_popup_title); setDescriptionRes(R.string.mnu_checkout_address_change_email_popup_body); setPositiveTextRes(R.string.mnu_checkout_address_change_email_popup_button); onPositiveClick = DefaultPopupAction.INSTANCE; setAnchorView(this@run.binding.root) }.show() } }
            // Branch 11 clicks the in-app message's clickable view; 12 to 15 handle a tap on the
            // matching Braze card.
            11 -> { target as InAppMessageFullView; (payload as View).performClick() }
            // The bare cast only checks the target's type and throws if it is wrong; the tap
            // itself is handled by openCard.
            12 -> { target as BannerImageCardView; openCard(payload as BannerImageCard, view) }
            13 -> { target as CaptionedImageCardView; openCard(payload as CaptionedImageCard, view) }
            14 -> { target as ShortNewsCardView; openCard(payload as ShortNewsCard, view) }
            15 -> { target as TextAnnouncementCardView; openCard(payload as TextAnnouncementCard, view) }
            else -> (target as l_2).apply { (payload as View.OnClickListener).onClick(view); dismiss() }
        }
    }

    /**
     * A Braze card's tap, as the card views handle it (their handler is private): the click is
     * logged and the card's link, if it has one, opens.
     */
    private fun openCard(card: Card, view: View?) {
        // The click is logged before the URL check, so taps on cards without a link are still
        // recorded.
        card.logClick()
        // A card with no URL stops here, after logging.
        val url = card.url ?: return
        // With a null view nothing opens; if no app can handle the URL, startActivity throws
        // ActivityNotFoundException.
        view?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
