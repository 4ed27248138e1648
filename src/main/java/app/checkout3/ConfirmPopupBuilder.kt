/*
 * Builds and shows a centred confirmation PopupWindow from mutable properties that the caller sets
 * before calling show(). show() inflates confirm_popup into a height-capped container and fills or
 * hides each part: title, cover image, Lottie animation, description, helper text and two buttons.
 * Anything left null is hidden instead of being shown empty. Button clicks and dismissal are
 * routed back to this builder through listener objects, each given the builder and the popup. The
 * popup is shown at anchorView if one is set; otherwise it is shown on the activity's content view
 * after a post, and either way the background is dimmed.
 */
package app.checkout3

import app.actions.DispatchLambda
import android.app.Activity
import android.graphics.Point
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import animation.OfflineUrlSpan
import clicks.DebouncedClickListener
import colors.ContextColors
import com.airbnb.lottie.LottieAnimationView
import com.app.tgtg.R
import com.app.tgtg.customview.BottomFadingScrollView
import compositions.CompositionListener
import com.airbnb.lottie.LottieCompositionFactory
import app.donation.LayoutListener
import app.alviza.DismissListener
import app.ui.tasks.FontResolver
import app.discover.view.DimensionUtils

class ConfirmPopupBuilder(val activity: Activity?) {

    /**
     * Cover image height in pixels. It is applied only when greater than zero; otherwise the
     * layout's own height stays.
     */
    var coverHeight = 0
    /**
     * Only has an effect when description is non-null. The text then goes through
     * DimensionUtils.toSpanned, and each URLSpan is swapped for an OfflineUrlSpan.
     */
    var linkifyDescription = false
    /**
     * The animation is loaded from this URL. Null hides the animation view.
     */
    var animationUrl:String? = null
    var useFadeAnimation = false
    var title: String? = null
    var description:CharSequence? = null
    /**
     * Applied only to the negative button.
     */
    var allCaps = false
    var helperText: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var cancelable: Boolean = false
    var positiveBackground: Int? = null
    /**
     * -1 is the "no cover" marker and hides the image view.
     */
    var coverResId: Int = -1
    var onPositiveClick: (() -> Any?)? = null
    var onNegativeClick: (() -> Any?)? = null
    var onDismiss: (() -> Any?)? = null
    var anchorView: View? = null
    /**
     * A colour resource id, resolved as a ColorStateList for the negative button text.
     */
    var negativeTextColor: Int? = null

    /**
     * Drives both isFocusable and isOutsideTouchable on the popup.
     */
    var focusable = true

    /**
     * The var anchorView already generates a JVM setter named setAnchorView(View), so this
     * function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("anchorTo")
    fun setAnchorView(view: View) {
        anchorView = view
    }

    /**
     * With a null activity the value becomes null, and show() then hides the matching view.
     */
    fun setTitleRes(@StringRes message: Int) {
        title = activity?.resources?.getString(message)
    }

    fun setDescriptionRes(@StringRes message: Int) {
        description = activity?.resources?.getString(message)
    }

    fun setPositiveTextRes(@StringRes message: Int) {
        positiveText = activity?.resources?.getString(message)
    }

    fun setNegativeTextRes(@StringRes message: Int) {
        negativeText = activity?.resources?.getString(message)
    }

    /**
     * Only the drawable id is stored here. It is resolved with getDrawable inside show().
     */
    fun setPositiveBackgroundRes(@DrawableRes drawable: Int) {
        positiveBackground = drawable
    }

    /**
     * Returns null if the activity is null or finishing, or if looking up the content view throws.
     * Otherwise returns the popup, which in the unanchored case is not showing yet.
     */
    fun show(): PopupWindow? {
        if (activity == null || activity.isFinishing) {
            return null
        }
        val contentView = MaxWidthLinearLayout(activity)

        val size = Point()
        activity.windowManager.defaultDisplay.getSize(size)
        // Width is the screen width less dpToPx(32). For example, a 1080 px display with
        // dpToPx(32) = 96 gives 984 px.
        val width = size.x - DimensionUtils.dpToPx(32)
        val height =size.y - DimensionUtils.dpToPx(32)

        View.inflate(contentView.context, R.layout.confirm_popup, contentView)
        contentView.maxHeight = height
        // The popup height wraps its content, bounded by the container's maxHeight.
        val popupWindow = PopupWindow(contentView, width, ViewGroup.LayoutParams.WRAP_CONTENT)

        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val tvDescription = contentView.findViewById<TextView>(R.id.tvDescription)
        val tvHelperText = contentView.findViewById<TextView>(R.id.tvHelperText)
        val btPositive = contentView.findViewById<Button>(R.id.btnPositive)
        val btNegative = contentView.findViewById<Button>(R.id.btnNegative)
        val ivCover = contentView.findViewById<ImageView>(R.id.ivCover)
        val animation = contentView.findViewById<LottieAnimationView>(R.id.animation)
        val svDescription = contentView.findViewById<BottomFadingScrollView>(R.id.svDescription)

        setTextOrHide(tvTitle, title)

        if (coverResId != -1) {
            ivCover.setImageResource(coverResId)
        } else {
            ivCover.visibility = View.GONE
        }

        val url = animationUrl
        if (url != null) {
            animation.visibility = View.VISIBLE
            // The composition loads asynchronously, so the view is made visible before any
            // animation data arrives.
            LottieCompositionFactory.fromUrl(activity, url).addListener(CompositionListener(animation, 2))
        } else {
            animation.visibility = View.GONE
        }

        if (coverHeight > 0) {
            ivCover.layoutParams.height = coverHeight
        }
        // This check must come after setTextOrHide(tvTitle, title), because it reads the
        // visibility that call sets. Without a title, the description gets a 24 dp top margin
        // instead.
        if (tvTitle.visibility == View.GONE) {
            val lp = tvDescription.layoutParams as LinearLayout.LayoutParams
            lp.setMargins(0, DimensionUtils.dpToPx(24), 0, 0)
            tvDescription.layoutParams = lp
        }

        val desc = description
        if (linkifyDescription && desc != null) {
            tvDescription.setLinkTextColor(ContextColors.getColor(activity, R.color.green_10))
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            val text = DimensionUtils.toSpanned(desc)

            // The text is copied into a SpannableString so its spans can be replaced. Looping over
            // the fetched array allows spans to be removed inside the loop.
            val spannableString = SpannableString(text)
            val spans = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            for (span in spans) {
                val offlineSpan = OfflineUrlSpan(activity, DispatchLambda(this, 26,span), span.url)
                val spanStart = spannableString.getSpanStart(span)
                val spanEnd = spannableString.getSpanEnd(span)
                spannableString.removeSpan(span)
                // The new span covers exactly the range of the removed URLSpan, with no flags.
                spannableString.setSpan(offlineSpan, spanStart, spanEnd, 0)
            }
            tvDescription.text = spannableString
        } else {
            // A non-linkified description is set as given, including any spans already in it.
            setTextOrHide(tvDescription, description)
        }
        setTextOrHide(tvHelperText, helperText)

        positiveBackground?.let {
            btPositive.background = activity.getDrawable(it)
        }
        setTextOrHide(btPositive, positiveText)
        // Both buttons hand this builder and the popup to PopupDismissListener, which is wrapped
        // in DebouncedClickListener. The code 0 marks the positive button and 1 the negative one.
        btPositive.setOnClickListener(DebouncedClickListener(PopupDismissListener(this, popupWindow, 0)))

        val lp = btNegative.layoutParams as LinearLayout.LayoutParams
        // The negative button always gets a 4 dp top margin, replacing whatever margins the layout
        // gave it.
        lp.setMargins(0, DimensionUtils.dpToPx(4), 0, 0)
        btNegative.layoutParams = lp
        btNegative.setAllCaps(allCaps)
        setTextOrHide(btNegative, negativeText)
        negativeTextColor?.let {
            btNegative.setTextColor(ContextColors.getColorStateList(activity, it))
        }
        btNegative.typeface = FontResolver.getFont(activity, R.font.tenon_bold)
        btNegative.setOnClickListener(DebouncedClickListener(PopupDismissListener(this, popupWindow, 1)))
        popupWindow.setOnDismissListener(DismissListener(1, this))
        popupWindow.isFocusable = focusable
        popupWindow.isOutsideTouchable = focusable
        if (useFadeAnimation) {
            popupWindow.animationStyle = R.anim.fade_in_duration_500
        }
        val anchor = anchorView
        if (anchor != null) {
            // With an anchor, the popup is shown immediately, centred in that anchor's window.
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            DimensionUtils.dimBehind(popupWindow)
        } else {
            try {
                // The try covers only the lookup and scheduling the post. Showing and dimming run
                // later on the view's queue, outside this catch.
                val contentView = activity.findViewById<View>(android.R.id.content)
                contentView.post {
                    popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0)
                    DimensionUtils.dimBehind(popupWindow)
                }
            }catch (e: Throwable){
                return null
            }
        }

        svDescription.viewTreeObserver.let { viewTreeObserver ->
            if (viewTreeObserver.isAlive) {
                // The listener is registered only while the observer is alive. It receives the
                // scroll view and the cover image.
                viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(4, svDescription, ivCover))
            }
        }
        return popupWindow
    }

    companion object {
        @JvmStatic
        fun setTextOrHide(view: TextView, text: CharSequence?) {
            if (text != null) {
                view.text = text
            } else {
                view.visibility = View.GONE
            }
        }
    }
}
