/*
 * Bottom-sheet dialog that offers Instagram story and feed sharing. On construction it inflates
 * instagram_bottom_sheet_selector, checks the six required child views, and binds them. It makes
 * visible only the targets whose tag appears in buttons. Tapping a target's icon dismisses the
 * sheet and runs storyListener or feedListener through SheetButtonClickListener. The sheet opens
 * expanded, and cancelling it goes to onCancelListener.
 */
package app.checkout3

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.SlotLayoutBinding as j4_2
import app.checkout.SheetStateCallback
import app.share.InstagramButtonInfo
import com.app.tgtg.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * buttons is used only while the dialog is constructed and is not kept.
 */
class ShareSheetDialog(
    context: Context,
    buttons: ArrayList<InstagramButtonInfo>,
    val storyListener: Runnable,
    val feedListener: Runnable,
    val onCancelListener: DialogInterface.OnCancelListener
) : BottomSheetDialog(context, R.style.AppBottomSheetDialogTheme) {

    /**
     * Assigned in setupViews during init and used afterwards to reach the bound views.
     */
    lateinit var binding: j4_2

    /**
     * Runs during construction, so every dialog is fully bound, or construction throws, before the
     * caller can show it.
     */
    init {
        setupViews(buttons)
    }

    private fun setupViews(buttons: ArrayList<InstagramButtonInfo>) {
        // The view is inflated with no parent, and setContentView attaches it below.
        val view = layoutInflater.inflate(
            R.layout.instagram_bottom_sheet_selector,
            null,
            false
        )

        // Id of the first view that is missing from the layout
        var missingId = R.id.feedBox
        // Each check moves missingId ahead of its lookup, so the exception names the first absent
        // view. For example, if feedBox and feedIcon exist but feedText does not, feedText is
        // reported.
        val feedBox = ViewBindings.findChildViewById(view, R.id.feedBox) as LinearLayout?
        if (feedBox != null) {
            missingId = R.id.feedIcon
            val feedIcon = ViewBindings.findChildViewById(view, R.id.feedIcon) as ImageView?
            if (feedIcon != null) {
                missingId = R.id.feedText
                val feedText = ViewBindings.findChildViewById(view, R.id.feedText) as TextView?
                if (feedText != null) {
                    missingId = R.id.storyBox
                    val storyBox = ViewBindings.findChildViewById(view, R.id.storyBox) as LinearLayout?
                    if (storyBox != null) {
                        missingId = R.id.storyIcon
                        val storyIcon = ViewBindings.findChildViewById(view, R.id.storyIcon) as ImageView?
                        if (storyIcon != null) {
                            missingId = R.id.storyText
                            val storyText = ViewBindings.findChildViewById(view, R.id.storyText) as TextView?
                            if (storyText != null) {
                                // The trailing 8 is passed straight through to the binding's
                                // constructor.
                                binding = j4_2(
                                    view as LinearLayout,
                                    feedBox,
                                    feedIcon,
                                    feedText,
                                    storyBox,
                                    storyIcon,
                                    storyText,
                                    8
                                )
                                // The root must be a LinearLayout because it is cast to one both
                                // here and when the behavior is looked up.
                                setContentView(binding.b as LinearLayout)

                                val views = binding
                                // Show only the Instagram targets that are available
                                buttons.forEach {
                                    val icon = it.icon
                                    val tag = it.tag
                                    // Tags are matched exactly against the two Instagram handler
                                    // class names, and an entry matching neither is skipped. An
                                    // empty list leaves both boxes as inflated, and a repeated tag
                                    // overwrites the earlier icon and text.
                                    if (tag == "com.instagram.share.handleractivity.StoryShareHandlerActivity") {
                                        (views.g as ImageView).background = icon
                                        (views.h as TextView).text =
                                            context.getText(R.string.purchase_success_shareable_instagram_story)
                                        (views.f as LinearLayout).visibility = View.VISIBLE
                                    } else if (tag == "com.instagram.share.handleractivity.ShareHandlerActivity") {
                                        (views.d as TextView).text =
                                            context.getText(R.string.purchase_success_shareable_instagram_feed)
                                        (views.e as ImageView).background = icon
                                        (views.c as LinearLayout).visibility = View.VISIBLE
                                    }
                                }

                                (views.g as ImageView).setOnClickListener(SheetButtonClickListener(this, 0))
                                (views.e as ImageView).setOnClickListener(SheetButtonClickListener(this, 1))
                                // The click listeners are attached even when a target stays
                                // hidden. The listener at index 0 runs storyListener and the one
                                // at index 1 runs feedListener.
                                setOnCancelListener(onCancelListener)

                                // The content view's parent is the sheet container that
                                // setContentView placed it in. BottomSheetBehavior.from throws if
                                // that view carries no bottom-sheet behavior.
                                val bottomSheetBehavior = BottomSheetBehavior.from((binding
                                    .b as LinearLayout)
                                    .parent as View)
                                // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens
                                // fully expanded.
                                bottomSheetBehavior.state = 3

                                // Replaces any earlier callback on this behavior with one built
                                // from 2 and this dialog.
                                val sheetCallback = SheetStateCallback(2, this)
                                bottomSheetBehavior.setBottomSheetCallback(sheetCallback)

                                // The window can be null, so the animation style is set only when
                                // a window exists.
                                if (window != null) {
                                    window!!.attributes.windowAnimations =
                                        R.style.DialogAnimation
                                }

                                // Reached only when every lookup succeeded, so the throw below is
                                // skipped.
                                return
                            }
                        }
                    }
                }
            }
        }

        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

}
