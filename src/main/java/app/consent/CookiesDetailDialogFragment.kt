/*
 * Shows the details of one consent category in a dialog sized to 90% of the screen, built from the
 * parcelable passed under "Details". onCreateView inflates the binding, onStart sizes the window,
 * and onViewCreated fills the description layout. It adds the title, a bold header for the
 * description, and then for each group a header followed by one BulletTextView per item. With no
 * arguments it shows a generic error toast and dismisses.
 */
package app.consent

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.databinding.CookiesDetailDialogFragmentBinding
import com.app.tgtg.R
import app.consent.ConsentCategory as CookieDetails
import styling.TextViewStyler
import app.discover.view.DimensionUtils
import app.ui.BulletTextView

class CookiesDetailDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and read with !! afterwards, so it must not be used before the view
     * exists.
     */
    var binding: CookiesDetailDialogFragmentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CookiesDetailDialogFragmentBinding.inflate(
            inflater,
            viewGroup,
            false
        )
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        val screenHeight = getScreenMetrics(
            requireContext()
        ).heightPixels
        // Both sides are 90% of the display, truncated: a 2400 by 1080 pixel screen gives a 2160
        // by 972 dialog.
        val dialogHeight = (screenHeight * 0.9).toInt()
        val screenWidth =
            getScreenMetrics(
                requireContext()
            ).widthPixels
        val dialogWidth = (screenWidth * 0.9).toInt()
        dialog?.window?.setLayout(
            dialogWidth,
            dialogHeight
        )
        // A ColorDrawable of 0 is fully transparent, so only the layout's own background shows.
        dialog?.window
            ?.setBackgroundDrawable(
                ColorDrawable(0)
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        val args = arguments
        if (args != null) {
            val parcelable = args.getParcelable<CookieDetails>("Details")
            val b = binding!!
            val layout = b.descriptionLayout
            // Cleared even when the parcelable is missing, which leaves the list empty with no
            // error shown.
            layout.removeAllViews()
            if (parcelable != null) {
                val titleView = b.toolbarTitle
                titleView.setText(parcelable.title)
                layout.addView(
                    createHeaderView(
                        parcelable.descriptionRes
                    )
                )
                val groups = parcelable.groups
                for (cg in groups) {
                    layout.addView(
                        createHeaderView(
                            cg.headerRes
                        )
                    )
                    val items = cg.items
                    for (item in items) {
                        val text = BulletTextView(
                            requireActivity()
                        )
                        // Each item must be a Number, and its int value is passed to setTitle.
                        text.setTitle((item as Number).toInt())
                        layout.addView(text)
                    }
                }
                layout.requestLayout()
            }
        } else {
            Toast.makeText(
                requireContext(),
                getString(R.string.generic_err_undefined_error),
                0
            ).show()
            dismiss()
        }

        // Runs in both branches, including after dismiss when arguments are missing.
        val b = binding!!
        val listener = com.adyen.checkout.qrcode.b_2(3, this)
        b.backButton.setOnClickListener(listener)
    }

    fun getScreenMetrics(context: Context?): DisplayMetrics {
        val metrics = DisplayMetrics()
        // context!! throws when no context is given. The metrics come from the default display.
        val service = context!!.getSystemService("window")
        val wm =
            service as WindowManager
        val defaultDisplay =
            wm.defaultDisplay
        defaultDisplay.getMetrics(metrics)
        return metrics
    }

    fun createHeaderView(headerId: Int): TextView {
        val view = TextView(
            requireActivity()
        )
        view.setText(headerId)
        TextViewStyler.applyStyle(
            view,
            R.style.Body1_Bold_Green
        )
        // Width is MATCH_PARENT and height is WRAP_CONTENT, with 16 dp side margins, 8 dp above
        // and 6 dp below.
        val layoutParams =
            LinearLayout.LayoutParams(
                -1,
                -2
            )
        layoutParams.setMargins(
            DimensionUtils.dp(16),
            DimensionUtils.dp(8),
            DimensionUtils.dp(16),
            DimensionUtils.dp(6)
        )
        view.layoutParams = layoutParams
        return view
    }
}
