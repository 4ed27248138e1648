/*
 * Shows the screen that celebrates a finished purchase, in one of two layouts chosen by the
 * activity-scoped view model's isManufacture flag. onCreateView inflates that layout and fills the
 * matching binding, and onViewCreated checks the same flag to wire it up: the manufacturer layout
 * gets a cropped image, a Lottie animation and a browse button. The standard layout gets share
 * buttons for installed apps, reactions to the fragment view model's share events, and navigation
 * buttons, or a reduced charity variant. Share buttons are disabled on a click and re-enabled by
 * onCancel, and both bindings are cleared in onDestroyView.
 */
package com.app.tgtg.activities.postpurchase.success.purchase

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.PostPurchaseActivity
import com.app.tgtg.activities.postpurchase.PostPurchaseViewModel
import androidx.viewbinding.ViewBindings
import app.ui.onClick
import app.order2.AppSettings2
import app.databinding.CartFactory
import kotlinx.coroutines.Job as CancelableJob
import com.facebook.internal.CallbackManagerImpl as k_2
import app.databinding.PurchaseSuccessManufacturerViewBinding as SessionRowLoader
import app.helpcenter.BaseFragment
import com.airbnb.lottie.LottieCompositionFactory as m_2
import app.discover.view.DimensionUtils
import app.analytics3.TrackingEvent
import app.checkout3.ProgressController
import app.share.ShareHelper
import app.share.SocialNetwork
import util.isValid
import com.adyen.checkout.qrcode.b_2

class PurchaseSuccessFragment :
    BaseFragment(12), DialogInterface.OnCancelListener {

    companion object {
        const val NO_INDEX = 0
    }

    /**
     * Filled only for the standard layout, so it is null in manufacturer mode and after
     * onDestroyView.
     */
    var binding: CartFactory? = null
    /**
     * Filled only when isManufacture is true; delayed callbacks read it with safe calls because it
     * becomes null in onDestroyView.
     */
    private var bindingManufacturer: SessionRowLoader? = null

    /**
     * Scoped to the hosting activity, so its flags, saved state and tracking manager are shared
     * with PostPurchaseActivity.
     */
    private val postPurchaseViewModel by activityViewModels<PostPurchaseViewModel>()

    /**
     * Scoped to this fragment; onViewCreated hands it the share helper and callback manager, and
     * onDestroy takes them back.
     */
    val purchaseSuccessViewModel by viewModels<PurchaseSuccessViewModel>()

    /**
     * Holds every share button added in onViewCreated so a click can disable all of them and
     * onCancel can enable them again.
     */
    private val shareButtons = arrayListOf<Button>()

    private var cancellationTransaction: CancelableJob? = null

    /**
     * Assigned only in the standard, non-charity branch of onViewCreated. It receives both
     * activity results and the intents from shareEvents.
     */
    private lateinit var callbackManager: k_2

    // Tracking
    private val impressionTracker by lazy {
        // Built on first use in onResume, when requireContext is valid.
        ProgressController(requireContext())
    }

    /**
     * The layout is inflated without a parent and its root is returned for the fragment manager to
     * attach. The root is passed twice to each binding: once as the binding root and once as the
     * layout field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        DimensionUtils.setStatusBarColor(requireActivity().window, requireActivity(), R.color.beige_10)
        return when {
            postPurchaseViewModel.isManufacture -> {
                val view = layoutInflater.inflate(R.layout.purchase_success_manufacturer_view, null, false)
                val animationView = findRequiredView<LottieAnimationView>(view, R.id.animationView)
                val bottomAnimation = findRequiredView<Guideline>(view, R.id.bottomAnimation)
                val bottomhalf = findRequiredView<View>(view, R.id.bottomhalf)
                val btnBrowseParcels = findRequiredView<AppCompatButton>(view, R.id.btnBrowseParcels)
                val fullImage = findRequiredView<ImageView>(view, R.id.fullImage)
                val image = findRequiredView<ConstraintLayout>(view, R.id.image)
                // The layout's root must be a ConstraintLayout, or this cast throws.
                val layout = view as ConstraintLayout
                val splitImage = findRequiredView<LinearLayout>(view, R.id.splitImage)
                val textLayout = findRequiredView<LinearLayout>(view, R.id.textLayout)
                val topAnimation = findRequiredView<Guideline>(view, R.id.topAnimation)
                val tophalfImage = findRequiredView<ImageView>(view, R.id.tophalfImage)
                val tvSubTitle = findRequiredView<TextView>(view, R.id.tvSubTitle)
                val tvTitle = findRequiredView<TextView>(view, R.id.tvTitle)
                bindingManufacturer = SessionRowLoader(
                    layout,
                    animationView,
                    bottomAnimation,
                    bottomhalf,
                    btnBrowseParcels,
                    fullImage,
                    image,
                    layout,
                    splitImage,
                    textLayout,
                    topAnimation,
                    tophalfImage,
                    tvSubTitle,
                    tvTitle
                )
                layout
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.purchase_success_view, null, false)
                val animationView = findRequiredView<LottieAnimationView>(view, R.id.animationView)
                val btnNegative = findRequiredView<Button>(view, R.id.btnNegative)
                val btnPositive = findRequiredView<Button>(view, R.id.btnPositive)
                val description = findRequiredView<TextView>(view, R.id.description)
                val image = findRequiredView<ImageView>(view, R.id.image)
                val layout = view as ConstraintLayout
                val sharingLayout = findRequiredView<LinearLayout>(view, R.id.sharingLayout)
                val title = findRequiredView<TextView>(view, R.id.title)
                val tvHashTag = findRequiredView<TextView>(view, R.id.tvHashTag)
                binding = CartFactory(
                    layout,
                    animationView,
                    btnNegative,
                    btnPositive,
                    description,
                    image,
                    layout,
                    sharingLayout,
                    title,
                    tvHashTag,
                    5
                )
                layout
            }
        }
    }

    // Looks up a child view of the inflated layout and fails when the layout lacks it
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRequiredView(root: View, id: Int): T {
        // findChildViewById returns null for a missing id; the error message names the resource so
        // a layout mismatch is easy to find.
        return ViewBindings.findChildViewById(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun onResume() {
        super.onResume()

        // Restart the tracker when fragment is resumed
        impressionTracker.restart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (postPurchaseViewModel.isManufacture) {
            // Keeps only the top 210 dp of the parcel drawable. The decoded bitmap must be at
            // least that many pixels tall, because createBitmap rejects a region past its edge.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.parcel)
            val croppedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, DimensionUtils.dpToPx(210))
            bindingManufacturer!!.tophalfImage.setImageBitmap(croppedBitmap)
            // The composition loads asynchronously, and the listener plays the animation once it
            // is ready. The safe calls make it do nothing if the view is gone by then.
            m_2.fromAsset(requireContext(), "mnu_purchase_confetti_box.json").addListener {
                bindingManufacturer?.animationView?.playAnimation()
            }
            bindingManufacturer!!.btnBrowseParcels.let {
                it.onClick {
                    postPurchaseViewModel.eventTrackingManager.trackEvent(TrackingEvent.SURPRISE_BAG_CELEBRATION_BROWSE, null)
                    postPurchaseViewModel.triggerOnShowMap()
                }
            }
            // Reveals the top half image and both guidelines 500 ms later; after onDestroyView the
            // null binding turns this into a no-op.
            Handler(Looper.getMainLooper()).postDelayed({
                bindingManufacturer?.tophalfImage?.visibility = View.VISIBLE
                bindingManufacturer?.bottomAnimation?.visibility = View.VISIBLE
                bindingManufacturer?.topAnimation?.visibility = View.VISIBLE
            }, 500)
        } else {
            // A missing IS_CHARITY entry gives null, which fails the true test, so only an
            // explicit true selects the charity variant.
            val animateConfetti = postPurchaseViewModel.savedStateHandle.get<Boolean>("IS_CHARITY")
            if (animateConfetti != true) {
                callbackManager = k_2()
                purchaseSuccessViewModel.callbackManager = callbackManager
                val shareManager = ShareHelper(requireActivity())
                val context: Context = shareManager.context
                purchaseSuccessViewModel.shareManager = shareManager
                val shareButtonsList = arrayListOf<Button>()
                // getApplicationInfo throws NameNotFoundException when the package is absent,
                // which is mapped to false. The same probe repeats for each app below.
                val hasFacebookInstalled = try {
                    context.packageManager.getApplicationInfo("com.facebook.katana", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasFacebookInstalled) {
                    val button: Button = shareManager.createButton(
                        SocialNetwork.FACEBOOK,
                        R.drawable.share_button_facebook_purchase
                    )
                    shareButtonsList.add(button)
                }
                val hasInstagramInstalled = try {
                    context.packageManager.getApplicationInfo("com.instagram.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasInstagramInstalled) {
                    val button: Button = shareManager.createButton(
                        SocialNetwork.INSTAGRAM,
                        R.drawable.share_button_instagram_purchase
                    )
                    shareButtonsList.add(button)
                }
                val hasSnapChatInstalled = try {
                    context.packageManager.getApplicationInfo("com.snapchat.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                if (hasSnapChatInstalled) {
                    val button: Button = shareManager.createButton(
                        SocialNetwork.SNAPCHAT,
                        R.drawable.share_button_snapchat_purchase
                    )
                    shareButtonsList.add(button)
                }
                val hasTwitterInstalled = try {
                    context.packageManager.getApplicationInfo("com.twitter.android", 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // Twitter is added only when at most two earlier buttons exist. For example, with
                // Facebook, Instagram and Snapchat installed the size is 3, so it is skipped. This
                // caps the row at four buttons including the generic one.
                if (hasTwitterInstalled && shareButtonsList.size <= 2) {
                    val button: Button = shareManager.createButton(
                        SocialNetwork.TWITTER,
                        R.drawable.share_button_twitter_purchase
                    )
                    shareButtonsList.add(button)
                }
                // The generic button is always added last, so the row is never empty even when no
                // listed app is installed.
                val button: Button = shareManager.createButton(
                    SocialNetwork.GENERIC,
                    R.drawable.share_button_generic_purchase
                )
                shareButtonsList.add(button)
                (shareButtonsList).forEach { view ->
                    binding!!.sharingLayout.addView(view)
                    shareButtons.add(view)
                    // Disabling every share button before dispatching stops a second tap from
                    // starting a parallel share. onCancel turns them back on.
                    view.setOnClickListener {
                        shareButtons.forEach { shareButton -> shareButton.isClickable = false }
                        // Then the share itself, by the button's tag
                        b_2(11, this@PurchaseSuccessFragment).onClick(it)
                    }
                }
                // Success and error events write the same text view, so whichever arrives last
                // decides the colour and message shown.
                purchaseSuccessViewModel.successEvents.onEach(viewLifecycleOwner) {
                    binding?.tvHashTag?.setTextColor(requireContext().getColor(R.color.colorSuccess))
                    binding?.tvHashTag?.text = getString(R.string.share_success)
                }
                purchaseSuccessViewModel.shareEvents.onEach(viewLifecycleOwner) {
                    // Each intent from the view model is passed to the callback manager as a
                    // result with request code 0 and RESULT_OK.
                    callbackManager.onActivityResult(0, RESULT_OK, it)
                }
                // The share that a button prepared (a link, an image or a tweet) goes out through a chooser
                purchaseSuccessViewModel.shareIntent.observe(viewLifecycleOwner) {
                    // The chooser is created with an empty title.
                    startActivity(Intent.createChooser(it, ""))
                }
                purchaseSuccessViewModel.errorEvents.onEach(viewLifecycleOwner) {
                    binding?.tvHashTag?.setTextColor(requireContext().getColor(R.color.colorError))
                    binding?.tvHashTag?.text = getString(R.string.share_duplicated)
                }
                // The cast requires the host activity to be PostPurchaseActivity, as do the other
                // casts in this fragment.
                binding!!.btnNegative.onClick {
                    postPurchaseViewModel.eventTrackingManager.trackEvent(TrackingEvent.CELEBRATION_NEGATIVE_ACTION_CLICK, null)
                    (requireActivity() as PostPurchaseActivity).goBackToFutureOrders()
                }
                // The map is triggered through the activity's view model before the activity
                // finishes.
                binding!!.btnPositive.onClick {
                    postPurchaseViewModel.eventTrackingManager.trackEvent(TrackingEvent.CELEBRATION_POSITIVE_ACTION_CLICK, null)
                    (requireActivity() as PostPurchaseActivity).viewModel.triggerOnShowMap()
                    requireActivity().finish()
                }
                // Adds the purchased quantity to the stored bag count and saves it, so a count of
                // 3 with QUANTITY 2 is saved as 5. A missing QUANTITY adds 0.
                AppSettings2.getUserImpact().let {
                    it.magicBagCount += (postPurchaseViewModel.savedStateHandle.get<Int>("QUANTITY") ?: 0)
                    AppSettings2.saveUserImpact(it)
                }
                val activity = requireActivity() as PostPurchaseActivity
                // This branch runs only when the user's email is not valid and the activity needs
                // neither a phone number nor a notification prompt.
                if (!activity.viewModel.user.email.isValid &&
                    !activity.shouldRequestPhone() &&
                    !activity.shouldRequestNotifications()
                ) {
                    postPurchaseViewModel.eventTrackingManager.trackEvent(TrackingEvent.TEMP_SCREEN_CELEBRATION_WITH_RECOMMENDATION, null)
                    // A null variant skips the let block and compares null with true, which is
                    // false, so tips are shown only for a case-insensitive match of
                    // with_recommendation.
                    if (postPurchaseViewModel.experimentManager
                        .getExperimentVariant(5)?.let { DimensionUtils.isEqualIgnoreCase(it, "with_recommendation") } == true
                    ) {
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ showTipsHowToParcel() }, 400)
                    }
                }
            } else {
                // In the charity variant, sharing and the hashtag are hidden with INVISIBLE, which
                // keeps their space. The positive button takes over the negative button's
                // navigation.
                binding!!.run {
                    tvHashTag.visibility = View.INVISIBLE
                    btnPositive.visibility = View.VISIBLE
                    btnPositive.text = getString(R.string.charity_post_purchase_positive_btn)
                    btnNegative.visibility = View.INVISIBLE
                    btnPositive.onClick { // If it's a charity delivery scenario, the positive button will work as negative
                        (requireActivity() as PostPurchaseActivity).goBackToFutureOrders()
                    }
                    title.text = getString(R.string.charity_post_purchase_title)
                    description.text = getString(R.string.charity_post_purchase_description)
                    sharingLayout.visibility = View.INVISIBLE
                }
            }
            // Runs for both the charity and the standard branch, 500 ms after the view is created.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({ start() }, 500)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to the callback manager, which is assigned only in the standard
        // non-charity branch of onViewCreated.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model can outlive this fragment instance across a configuration change.
        // Clearing these references keeps it from holding the activity-bound helpers.
        purchaseSuccessViewModel.shareManager = null
        purchaseSuccessViewModel.callbackManager = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delayed callbacks and event handlers use safe calls on these fields, so they stop
        // touching views once they are null.
        this.binding = null
        this.bindingManufacturer = null
    }

    /**
     * Receives the cancel from the dialog this fragment is registered with as a listener, and
     * restores the buttons that the click handler disabled.
     */
    override fun onCancel(dialog: DialogInterface?) {
        shareButtons.forEach {
            it.isClickable = true
        }
    }

    /**
     * Records the celebration screen view and sets the share prompt; with no binding, only the
     * tracking happens.
     */
    private fun start() {
        postPurchaseViewModel.eventTrackingManager.trackEvent(TrackingEvent.CELEBRATION_SCREEN, null)
        binding?.tvHashTag?.text = getString(R.string.post_purchase_success_title_share)
    }

    /**
     * Reads the video id from resources and passes it to the host activity to open the tips
     * screen.
     */
    private fun showTipsHowToParcel() {
        val videoId = requireContext().getString(R.string.how_tp_parcel_on_celebration_screen_video_id)
        (requireActivity() as PostPurchaseActivity).openTipsHowToParcel(videoId)
    }
}
