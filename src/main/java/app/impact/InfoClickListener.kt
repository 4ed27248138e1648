/*
 * Handles a click in one of two ways, chosen by the action value passed in. Action 0 sends a back
 * press through the activity's back dispatcher. Any other value builds a fresh info dialog from
 * the popup layout, binds its four child views by hand, and makes its button dismiss that dialog.
 */
package app.impact

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.Co2eInfoPopupBinding
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.impact.co2esaved.Co2eSavedActivity
import androidx.viewbinding.ViewBindings

class InfoClickListener(private val activity: Co2eSavedActivity,private val action:Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        // Only 0 goes back, so every other value, including negative ones, opens the popup.
        when(action){
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> {
                val dialog = Dialog(activity)
                // The layout is inflated with no parent, so its root layout params are dropped,
                // and the dialog window sets the size instead.
                val root = activity.layoutInflater.inflate(R.layout.co2e_info_popup, null, false)
                // A missing child view throws NullPointerException with the resource name, so a
                // layout lacking an ID fails on click rather than giving a half-bound dialog.
                val btnPositive = ViewBindings.findChildViewById(root, R.id.btnPositive) as Button?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.btnPositive)))
                val ivCover = ViewBindings.findChildViewById(root, R.id.ivCover) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.ivCover)))
                val tvDescription = ViewBindings.findChildViewById(root, R.id.tvDescription) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvDescription)))
                val tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(R.id.tvTitle)))
                val binding =
                    Co2eInfoPopupBinding(root as LinearLayout, btnPositive, ivCover, tvDescription, tvTitle)
                binding.btnPositive.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(binding.root)
                // This runs after setContentView, giving full width and a height that fits the
                // content. When the window is null, it is skipped.
                dialog.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // A transparent window background leaves only the popup layout's own drawing
                // visible.
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            }
        }
    }

}
