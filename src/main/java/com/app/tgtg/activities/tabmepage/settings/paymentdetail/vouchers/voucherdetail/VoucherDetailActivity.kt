/*
 * Shows the details of one voucher. onCreate binds the voucher_detail_view layout by hand, hides
 * the seven detail views and wires VoucherDetailHandler instances to the toolbar, the click
 * targets and the view model's three LiveData streams. It then either binds a voucher passed in
 * the saved state right away or launches a fetch by id. The saved-state keys "show_button",
 * "show_toolbar", "voucher_id" and "voucher" decide the button, the toolbar and the load path.
 * binding is lateinit, so bindDetails and showToolbar must not run before onCreate assigns it.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentdetail.vouchers.voucherdetail

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import animation.DateFormatter
import colors.ContextColors
import app.databinding.NotificationSettingsBinding
import app.discover.view.DimensionUtils
import app.locale.PriceFormatter
import app.ui.BackPressCallback
import app.ui.BaseActivity
import app.ui.ViewUtils
import app.voucher.detail.fetchVoucherDetailsJob
import app.voucher.detail.VoucherDetailHandler
import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VoucherDetailActivity : BaseActivity(11) {
    /**
     * Registered with the back-press dispatcher in onCreate and removed again in onDestroy.
     */
    val backPressedCallback = BackPressCallback(11, this)
    lateinit var binding: NotificationSettingsBinding
    /**
     * Last voucher passed to bindDetails; null until the first bind.
     */
    var voucherDetails: VoucherDetails? = null
    var filteredStores: Array<FilteredStore>? = null
    /**
     * Turns an ISO date string into a localized date and time with year, or "" for null input. A
     * parse result of 0 is treated as failure and shown as "-", so a timestamp exactly at the
     * epoch also shows as "-".
     */
    fun formatDate(isoDateString: String?): String {
        if (isoDateString == null) return ""
        val millis = DateFormatter.parseTime(isoDateString)
        val formattedDate = if (millis != 0L) {
            DateUtils.formatDateTime(
                this,
                millis,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR,
            )
        } else {
            "-"
        }

        return formattedDate
    }

    /**
     * Fills the detail views from one voucher and then fades them in. A null logo, state or max
     * price leaves its view untouched, while a null name or short description becomes empty text.
     * itemsLeft is passed twice to getQuantityString: once to pick the plural form and once as the
     * number shown.
     */
    fun bindDetails(details: VoucherDetails) {
        voucherDetails = details

        details.logo?.let { DimensionUtils.loadImage(it, binding.favoriteIcon as ImageView) }
        (binding.footerTv as TextView).text = details.name.orEmpty()

        details.state?.let { state ->
            with(binding.distanceTv as TextView) {
                // Only PENDING gets a date put into its state string, via formatDate(validFrom);
                // every other state shows its string as it is.
                if (state == VoucherState.PENDING) {
                    text = resources.getString(state.stateString, formatDate(details.validFrom))
                } else {
                    setText(state.stateString)
                }
                // Background and text colour both come from the state, so a state change recolours
                // the banner as well as its text.
                setBackgroundResource(state.bannerColor)
                setTextColor(
                    ContextColors.getColor(
                        this@VoucherDetailActivity,
                        state.textColor,
                    ),
                )
            }
        }

        (binding.sectionTitleTv as TextView).text = details.shortDescription.orEmpty()
        (binding.ratingTv as TextView).text = resources.getQuantityString(
            R.plurals.voucher_details_number_of_meals,
            details.itemsLeft,
            details.itemsLeft,
        )
        // Without a maximum price the subtitle keeps whatever text it already had.
        details.maxItemPrice?.let {
            (binding.sectionSubtitleTv as TextView).text = PriceFormatter.formatPrice(it, 1)
        }
        (binding.countTv as TextView).text = formatDate(details.validTo)

        // These are the same seven views that onCreate sets to alpha 0, and their order here sets
        // the reveal order.
        val viewsToAnimate = listOf(
            binding.favoriteIcon,
            binding.footerTv,
            binding.distanceTv,
            binding.sectionTitleTv,
            binding.ratingTv,
            binding.sectionSubtitleTv,
            binding.countTv,
        )

        // Stagger: the view at index i starts after (i + 3) * 50 ms, so favoriteIcon begins at 150
        // ms and countTv at 450 ms. With 200 ms each, the last one finishes at 650 ms.
        viewsToAnimate.forEachIndexed { index, view ->
            view.animate()
                .alpha(1f)
                .setDuration(200)
                .setStartDelay(((index + 3) * 50).toLong())
                .start()
        }
    }

    /**
     * Created by the viewModels delegate on first access and kept across configuration changes;
     * its savedStateHandle supplies every argument this screen reads.
     */
    val viewModel: VoucherDetailViewModel by viewModels()

    /**
     * Keeps the toolbar: it takes the top inset and the content the bottom one.
     */
    fun showToolbar() {
        setMarginViews((binding.headerSeparator as ToolbarBinding).rootLayout, binding.rootLayout)
    }

    /**
     * Order matters: binding must be assigned before setContentView and before any handler or
     * bindDetails touches it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.voucher_detail_view, null, false)
        // Every child view is required; the id of the first missing one is reported.
        var missingId = R.id.btnUseVoucher
        val inflated = run bind@{
            val btnUseVoucher = ViewBindings.findChildViewById(view, R.id.btnUseVoucher) as Button? ?: return@bind null
            missingId = R.id.cardView2
            val cardView2 = ViewBindings.findChildViewById(view, R.id.cardView2) as CardView? ?: return@bind null
            missingId = R.id.imageView5
            val imageView5 = ViewBindings.findChildViewById(view, R.id.imageView5) as ImageView? ?: return@bind null
            missingId = R.id.imageView6
            val imageView6 = ViewBindings.findChildViewById(view, R.id.imageView6) as ImageView? ?: return@bind null
            missingId = R.id.ivImage
            val ivImage = ViewBindings.findChildViewById(view, R.id.ivImage) as ImageView? ?: return@bind null
            missingId = R.id.ivOpen
            val ivOpen = ViewBindings.findChildViewById(view, R.id.ivOpen) as ImageView? ?: return@bind null
            // The root is the inflated view itself, so it needs no lookup; it fills two
            // constructor slots.
            val root = view as ConstraintLayout
            missingId = R.id.scrollView2
            val scrollView2 = ViewBindings.findChildViewById(view, R.id.scrollView2) as ScrollView? ?: return@bind null
            missingId = R.id.textView4
            val textView4 = ViewBindings.findChildViewById(view, R.id.textView4) as TextView? ?: return@bind null
            missingId = R.id.textView5
            val textView5 = ViewBindings.findChildViewById(view, R.id.textView5) as TextView? ?: return@bind null
            missingId = R.id.textView6
            val textView6 = ViewBindings.findChildViewById(view, R.id.textView6) as TextView? ?: return@bind null
            missingId = R.id.toolbar
            // The toolbar is an included layout, so its view is wrapped in its own ToolbarBinding
            // instead of being cast.
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar) ?: return@bind null
            val toolbar = ToolbarBinding.bind(toolbarView)
            missingId = R.id.tvDescription
            val tvDescription = ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView? ?: return@bind null
            missingId = R.id.tvMaxPrice
            val tvMaxPrice = ViewBindings.findChildViewById(view, R.id.tvMaxPrice) as TextView? ?: return@bind null
            missingId = R.id.tvMealCount
            val tvMealCount = ViewBindings.findChildViewById(view, R.id.tvMealCount) as TextView? ?: return@bind null
            missingId = R.id.tvStatusBanner
            val tvStatusBanner = ViewBindings.findChildViewById(view, R.id.tvStatusBanner) as TextView? ?: return@bind null
            missingId = R.id.tvTermsLink
            val tvTermsLink = ViewBindings.findChildViewById(view, R.id.tvTermsLink) as TextView? ?: return@bind null
            missingId = R.id.tvValidDate
            val tvValidDate = ViewBindings.findChildViewById(view, R.id.tvValidDate) as TextView? ?: return@bind null
            missingId = R.id.tvViewAdditionalDetails
            val tvViewAdditionalDetails =
                ViewBindings.findChildViewById(view, R.id.tvViewAdditionalDetails) as TextView? ?: return@bind null
            missingId = R.id.tvVoucherTitle
            val tvVoucherTitle = ViewBindings.findChildViewById(view, R.id.tvVoucherTitle) as TextView? ?: return@bind null
            missingId = R.id.view2
            val view2 = ViewBindings.findChildViewById<View>(view, R.id.view2) ?: return@bind null
            NotificationSettingsBinding(
                root, btnUseVoucher, cardView2, imageView5, imageView6, ivImage, ivOpen, root,
                scrollView2, textView4, textView5, textView6, toolbar, tvDescription, tvMaxPrice,
                tvMealCount, tvStatusBanner, tvTermsLink, tvValidDate, tvViewAdditionalDetails,
                tvVoucherTitle, view2,
            )
        }
        // Any null lookup ends the block early, leaving missingId on the view that failed; its
        // resource name goes into the exception.
        if (inflated == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = inflated
        setContentView(view)
        DimensionUtils.setStatusBarColor(window, this, R.color.neutral_10)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // A missing "show_button" counts as false, which hides the submit button.
        val showButton = viewModel.savedStateHandle.get<Boolean>("show_button") ?: false
        // The seven detail views start invisible, and only the animation in bindDetails reveals
        // them, so they stay hidden until a voucher is bound.
        binding.favoriteIcon.alpha = 0f
        binding.footerTv.alpha = 0f
        binding.distanceTv.alpha = 0f
        binding.sectionTitleTv.alpha = 0f
        binding.ratingTv.alpha = 0f
        binding.sectionSubtitleTv.alpha = 0f
        binding.countTv.alpha = 0f
        binding.submitButton.visibility = if (showButton) View.VISIBLE else View.GONE
        (binding.headerSeparator as ToolbarBinding).titleView.setText(R.string.voucher_details_toolbar_title)
        // Reading .value of each lazy creates its LiveData here if nothing has yet. Each observer
        // gets a VoucherDetailHandler with its own integer.
        ViewUtils.observeLiveData(viewModel.detailsState.value, this, VoucherDetailHandler(this, 4))
        ViewUtils.observeLiveData(viewModel.errorState.value, this, VoucherDetailHandler(this, 5))
        ViewUtils.observeLiveData(viewModel.loadingState.value, this, VoucherDetailHandler(this, 6))

        // The four click targets get handlers numbered 0 to 3, separate from the observer handlers
        // 4 to 6.
        ViewUtils.setOnSafeClickListener((binding.headerSeparator as ToolbarBinding).backButton, VoucherDetailHandler(this, 0))
        ViewUtils.setOnSafeClickListener(binding.hintTv, VoucherDetailHandler(this, 1))
        ViewUtils.setOnSafeClickListener(binding.timeTv, VoucherDetailHandler(this, 2))
        ViewUtils.setOnSafeClickListener(binding.submitButton, VoucherDetailHandler(this, 3))

        // A voucher passed without an id is shown at once, and then its id loads the filter data.
        // In every other case the id is fetched, so voucher_id wins when both are present and must
        // be present when voucher is absent.
        val voucherId = viewModel.savedStateHandle.get<String>("voucher_id")
        val voucherDetails = viewModel.savedStateHandle.get<VoucherDetails>("voucher")
        if (voucherId == null && voucherDetails != null) {
            bindDetails(voucherDetails)
            viewModel.loadVoucher(voucherDetails.id!!, voucherDetails)
        } else {
            viewModel.viewModelScope.launch(
                Dispatchers.Main,
                block = { viewModel.fetchVoucherDetailsJob(voucherId!!) },
            )
        }

        // Without the toolbar, its root is hidden and the content view takes both margins that
        // showToolbar splits between toolbar and content.
        val showToolbar = viewModel.savedStateHandle.get<Boolean>("show_toolbar") ?: false

        if (showToolbar) {
            this.showToolbar()
        } else {
            (binding.headerSeparator as ToolbarBinding).rootLayout.visibility = View.GONE
            val content = findViewById<View>(android.R.id.content)
            setMarginViews(content, content)
        }
    }

    /**
     * Detaches the back-press callback added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        backPressedCallback.remove()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
