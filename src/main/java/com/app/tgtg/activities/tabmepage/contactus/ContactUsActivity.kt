/*
 * Builds the contact form, routes each control and each view-model stream to a ContactUsCallbacks
 * of its kind, and then loads the orders the form can refer to. Picking a reason rebuilds the
 * topic adapter. A reason with exactly one topic selects that topic at once and skips the topic
 * picker, going straight on to the order section. Sending goes through submit. A response that
 * carries a refund id opens the refund screen; any other response shows a popup.
 */
package com.app.tgtg.activities.tabmepage.contactus

import account.AccountEventType
import account.AttachmentResultListener
import account.ContactUsActionLambda
import account.ContactUsAdapter
import account.ContactUsCallbacks
import account.ContactUsPopup
import account.ContactUsRunnable
import account.loadOrderList
import account.submitBusinessSupport
import account.submitContactUs
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.v_2
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.base.InjectableActivity
import app.support.ContactEntry
import app.support.ContactReason
import app.support.SupportRequest
import app.ui.ViewUtils
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.autorefund.AutoRefundActivity
import com.app.tgtg.databinding.ContactUsBinding
import com.app.tgtg.model.remote.Order
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import holders.ValueHolder
import kotlinx.coroutines.launch

/**
 * Contact us: the "entryData" SupportRequest presets the reason, topic and order; the user writes a
 * message, may attach up to two pictures and sends it. Clicks and view-model events go to
 * ContactUsCallbacks' kinds (0 topic, 1 order, 2 picture, 3 send, 4 back, 5 text, 6 reason; 7
 * loading, 8 error, 9 state, 10 files too big, 11 close, 12 wrong topic, 13 response), picker rows
 * to ViewClickListener 3 and 4, back to v_2 23.
 */
class ContactUsActivity : InjectableActivity(23) {
    lateinit var binding: ContactUsBinding
    val viewModel: ContactUsViewModel by viewModels()
    var photoUri: Uri? = null
    var orderAdapter: ContactUsAdapter? = null
    var reasonAdapter: ContactUsAdapter? = null
    var topicAdapter: ContactUsAdapter? = null
    /**
     * Built on first use by ContactUsActionLambda kind 0 and cast to ContactUsPopup; any other
     * return type would throw ClassCastException at that first use.
     */
    val popup: ContactUsPopup by lazy { ContactUsActionLambda(this, 0).invoke() as ContactUsPopup }
    /**
     * One dialog serves every picker; showSelectionDialog replaces its content on each call, and a
     * row click cancels it.
     */
    val dialog: Dialog by lazy { Dialog(this) }
    /**
     * Both launchers are registered as field initialisers, before the activity starts, because
     * registering for a result later in the lifecycle throws.
     */
    val attachmentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultListener(this, 1))
    // The refund choice; its result 1002 is passed on to this screen's caller (AttachmentResultListener kind 0)
    val refundLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultListener(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is also held in a local, so the rest of onCreate works with a non-null
        // reference.
        val binding = ContactUsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The saved state wins over the intent. On recreation the stored request is reused. On
        // first start, the intent's extra is stored for next time, or an empty SupportRequest when
        // the extra is absent.
        val request = viewModel.getEntryData()
            ?: (intent.getParcelableExtra<SupportRequest>("entryData") ?: SupportRequest()).also {
                viewModel.savedStateHandle["entryData"] = it
            }

        // LiveData hands these observers the latest value again whenever the activity becomes
        // active, for example after a rotation.
        viewModel.loadingLiveData.observe(this) { ContactUsCallbacks(this, 7).invoke(it) }
        viewModel.errorLiveData.observe(this) { ContactUsCallbacks(this, 8).invoke(it) }
        viewModel.validationLiveData.observe(this) { ContactUsCallbacks(this, 9).invoke(it) }
        viewModel.successLiveData.observe(this) { ContactUsCallbacks(this, 10).invoke(it) }
        viewModel.uploadLiveData.observe(this) { ContactUsCallbacks(this, 11).invoke(it) }
        viewModel.refundLiveData.observe(this) { ContactUsCallbacks(this, 12).invoke(it) }
        viewModel.responseLiveData.observe(this) { ContactUsCallbacks(this, 13).invoke(it) }

        // Each control gets its own ContactUsCallbacks instance; the kind number chooses the
        // action it runs.
        ViewUtils.setOnClick(binding.tvSelectedTopic, ContactUsCallbacks(this, 0))
        ViewUtils.setOnClick(binding.tvSelectedOrder, ContactUsCallbacks(this, 1))
        ViewUtils.setOnClick(binding.ivPickImage, ContactUsCallbacks(this, 2))
        ViewUtils.setOnClick(binding.btnSubmit, ContactUsCallbacks(this, 3))
        ViewUtils.setOnClick(binding.btnBack, ContactUsCallbacks(this, 4))
        ViewUtils.addTextWatcher(binding.etMessage, ContactUsCallbacks(this, 5))
        ViewUtils.setOnClick(binding.tvSelectedReason, ContactUsCallbacks(this, 6))
        // Registered with this activity as lifecycle owner, so the back callback is removed when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, v_2(23, this))

        // The reason field starts disabled and the loading view starts visible. loadOrderList runs
        // in lifecycleScope, so it is cancelled if the activity is destroyed.
        setReasonsEnabled(false)
        showLoading()
        lifecycleScope.launch { loadOrderList(this@ContactUsActivity, request) }
    }

    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
    }

    fun setSubmitEnabled(enabled: Boolean) {
        binding.btnSubmit.isEnabled = enabled
    }

    fun setReasonsEnabled(enabled: Boolean) {
        binding.tvSelectedReason.isEnabled = enabled
    }

    fun showReasonPicker(show: Boolean) {
        // Only true opens the reason picker; false does not close a picker that is already open.
        if (show) showSelectionDialog(R.string.contact_us_reason_spinner_title, 1)
    }

    /** kind 1 lists the reasons, 2 the selected reason's topics, 3 the supportable orders. */
    fun showSelectionDialog(titleRes: Int, kind: Int) {
        // Any kind other than 1 or 2 means orders. A null adapter shows nothing: for example, kind
        // 2 before any reason was picked returns at once because topicAdapter is still null.
        val adapter = when (kind) {
            1 -> reasonAdapter
            2 -> topicAdapter
            else -> orderAdapter
        } ?: return
        // A new list is built on each call and set as the dialog's content, replacing the previous
        // one.
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        dialog.setTitle(titleRes)
        dialog.setContentView(list)
        dialog.show()
    }

    fun onContactReasonClicked(reason: ContactReason) {
        // The shared dialog is cancelled first, because openReasonDetails may show it again at
        // once with the topics.
        dialog.cancel()
        selectReason(reason)
        updateReasonView(reason)
        openReasonDetails()
    }

    fun onContactEntryClicked(entry: ContactEntry) {
        dialog.cancel()
        selectEntry(entry)
        updateEntryView(entry)
        showEntryDetails(false)
    }

    fun selectReason(reason: ContactReason) {
        viewModel.contactReason = reason
        // Exactly one topic is selected automatically; with none or several topics the selection
        // is null. For example, topics [A] select A, and topics [A, B] select nothing.
        viewModel.selectedTopic = reason.topics.singleOrNull()
        // The spread copies the reason's topics into a new array, and the adapter is rebuilt on
        // every reason pick.
        topicAdapter = ContactUsAdapter(this, this, arrayOf<ValueHolder<*>>(*reason.topics))
    }

    fun updateReasonView(reason: ContactReason) {
        binding.tvSelectedReason.setText(reason.accountEmailTextResId)
        // The topic field is visible only when there is more than one topic to choose from.
        setViewsEnabled(reason.topics.size > 1, binding.tvSelectedTopic)
    }

    /** After a reason: its topics to pick from when it has several, else the order section. */
    fun openReasonDetails() {
        if (reason().topics.size > 1) {
            showSelectionDialog(R.string.contact_us_topic_spinner_title, 2)
        } else {
            showEntryDetails(false)
        }
    }

    /**
     * With no reason chosen yet, the general consumer question is assumed.
     */
    private fun reason(): ContactReason = viewModel.contactReason ?: ContactReason.CONSUMER_GENERAL_QUESTION

    fun selectEntry(entry: ContactEntry) {
        viewModel.selectedTopic = entry
    }

    fun updateEntryView(entry: ContactEntry) {
        binding.tvSelectedTopic.setText(entry.accountMailTextResId)
    }

    fun showEntryDetails(open: Boolean) {
        // The elvis operator binds tighter than the comparison, so a null adapter counts as 0 rows
        // and hides the section; an adapter with 3 rows shows it.
        showOrderSection(orderAdapter?.itemCount ?: 0 > 0, open)
    }

    fun showOrderSection(show: Boolean, open: Boolean) {
        setViewsEnabled(show, binding.orderSection)
        // The order picker opens only when the section is shown and open is true.
        if (show && open) showSelectionDialog(R.string.contact_us_order_spinner_title, 3)
    }

    fun showSelectedOrder(order: Order) {
        // The flag is set before the text. The item name is used when storeNameAndBranch is null.
        viewModel.hasSelectedOrder = true
        binding.tvSelectedOrder.text = order.storeNameAndBranch ?: order.itemName
    }

    fun showHelperText(textRes: Int) {
        // Writes the same view as setHelperBoxDescription, but also makes the box visible.
        binding.helperBoxText.setText(textRes)
        showHelperBox()
    }

    fun setHelperBoxTitle(textRes: Int) {
        binding.helperBoxTitle.setText(textRes)
    }

    fun setHelperBoxDescription(textRes: Int) {
        binding.helperBoxText.setText(textRes)
    }

    fun showHelperBox() {
        binding.helperBox.visibility = View.VISIBLE
    }

    /** The "no selection" row is shown dimmed. */
    fun styleSpinnerText(textView: TextView, isNoSelection: Boolean) {
        textView.alpha = if (isNoSelection) 0.5f else 1.0f
    }

    fun pickImage() {
        // The picked image comes back through attachmentLauncher's AttachmentResultListener kind
        // 1.
        attachmentLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    fun onMessageTextChanged(text: CharSequence) {
        // Any single character enables send, whitespace included; an empty field disables it.
        setSubmitEnabled(text.isNotEmpty())
    }

    fun onConfirmClicked() {
        submit(this, true)
    }

    /** A state popup; its button closes the screen. */
    fun renderState(state: AccountEventType) {
        hideLoading()
        // The dismiss action is set before the popup is shown, so it is already in place when the
        // user closes it.
        popup.onDismissAction = ContactUsRunnable(this, 0)
        popup.showForState(state)
    }

    fun close() {
        // Going through the dispatcher runs the back callback registered in onCreate instead of
        // finishing directly.
        onBackPressedDispatcher.onBackPressed()
    }

    suspend fun submitConsumerRequest() {
        // The message is read from the field when the request is sent.
        SubmitContactRequestJob(viewModel, binding.etMessage.text.toString()).submit()
    }

    suspend fun submitStoreRequest() {
        // A null upload result sends no attachments, and a missing reason sends an empty subject.
        val attachments = viewModel.uploadAttachments() ?: emptyArray()
        val subject = viewModel.contactReason?.let { getString(it.accountEmailTextResId) } ?: ""
        val request = BusinessSupportRequest(
            attachments, binding.etMessage.text.toString(), subject, viewModel.userRepository.myUser().userId
        )
        submitBusinessSupport(viewModel, request)
    }

    companion object {
        /** Sends the message as the entry's account type; confirmed is true from a confirm popup. */
        @JvmStatic
        fun submit(activity: ContactUsActivity, confirmed: Boolean) {
            // The button is disabled before the coroutine starts, so further taps cannot start
            // another send while submitContactUs runs.
            activity.setSubmitEnabled(false)
            activity.showLoading()
            activity.lifecycleScope.launch { submitContactUs(activity) }
        }

        @JvmStatic
        fun handleSupportResponse(activity: ContactUsActivity, response: ConsumerSupportResponse) {
            // A request the server can refund (an order not collected) goes on to the refund
            // choice, with the ticket and the order it is for (AutoRefundViewModel's saved state)
            if (response.refundingUuid != null) {
                // Loading is hidden because the refund screen takes over; its result comes back
                // through refundLauncher.
                activity.hideLoading()
                val intent = Intent(activity, AutoRefundActivity::class.java)
                intent.putExtra("supportTicketResponse", response)
                // The order id is null when no order was selected.
                intent.putExtra("orderid", activity.viewModel.selectedOrder?.orderId)
                activity.refundLauncher.launch(intent)
            } else {
                // Any response without a refund id ends in the thanks popup.
                activity.renderState(AccountEventType.THANKS_FOR_INPUT)
            }
        }

        /** Shows the views when enabled, hides them otherwise. */
        @JvmStatic
        fun setViewsEnabled(enabled: Boolean, vararg views: View) {
            // GONE, not INVISIBLE, so hidden views take up no space in the layout.
            views.forEach { it.visibility = if (enabled) View.VISIBLE else View.GONE }
        }
    }
}
