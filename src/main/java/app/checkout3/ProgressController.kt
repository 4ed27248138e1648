package app.checkout3

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

/**
 * This class is used to show a loading animation which is defined in `loading_modal_view.xml`.
 *
 * Can be call from anywhere by building object and call [ProgressController.show] method.
 *
 * @see TGTGLoadingView
 */
class ProgressController
/**
 * @param context context of view.
 */
    (private val context: Context) :
    PopupWindow(context) {
    private var showing: Boolean = false

    private val loadingView: TGTGLoadingView

    init {
        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        contentView = layoutInflater.inflate(R.layout.loading_modal_view, null)
        loadingView = contentView.findViewById(R.id.loadingAnimation);
        // -1 is MATCH_PARENT, so the popup spans the whole anchor window.
        this.height = -1
        this.width = -1
        // The popup neither takes focus nor closes on outside touches, so it stays up until
        // dismissed through hide().
        this.isFocusable = false
        this.isOutsideTouchable = false
        elevation = 20f
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * This method locates the window in the center of the screen.
     *
     * Nothing is shown if the view is missing, has no window token or belongs to a finishing activity.
     *
     * @param view valid view control.
     */
    fun show(view: View?) {
        when {
            view == null || view.context == null -> return
            view.context is Activity && (view.context as Activity).isFinishing -> return
            // showAtLocation needs an attached window token. Calling it without one throws
            // BadTokenException.
            view.windowToken == null || context == null -> return
            else -> {
                this.showAtLocation(view, Gravity.CENTER, 0, 0)
                loadingView.visibility = View.VISIBLE
                showing = true
            }
        }
    }

    /** Plays the loading animation again from its start while the popup shows; hidden, it does nothing. */
    fun restart() {
        if (showing) {
            loadingView.progress = 0f
            loadingView.playAnimation()
        }
    }

    fun hide() {
        dismiss()
        showing = false
    }

    // Reports the flag kept by show() and hide(), not PopupWindow's own state.
    override fun isShowing(): Boolean {
        return showing
    }
}
