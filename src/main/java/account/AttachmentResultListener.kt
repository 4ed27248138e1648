/*
 * Handles results returned to the contact-us screen, chosen by kind. Kind 0 reacts to result code
 * 1002 by passing that code back, flagging the order as updated and going back. Any other kind
 * treats an OK result as a new image attachment: it records the uri in the view model, adds a
 * thumbnail to the images container and updates the pick-image control's enabled state.
 */
package account

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import app.banner.ClickActionHandler
import app.ui.ViewUtils

class AttachmentResultListener(val activity: ContactUsActivity, val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The finishing and destroyed checks keep a closing activity from being driven
                // back a second time.
                if (result.resultCode == 1002 && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setResult(1002)
                    activity.viewModel.orderUpdated = true
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                // -1 is Activity.RESULT_OK; any other result code, such as a cancelled pick, is
                // ignored.
                if (result.resultCode == -1) {
                    val intent = result.data
                    // Picked images come back as intent data, camera shots in the prepared uri
                    val uri: Uri? =
                        if (intent != null && intent.getData() != null) intent.getData()!! else activity.photoUri

                    if (uri == null) {
                        Toast.makeText(activity, R.string.generic_err_undefined_error, 0).show()
                    } else {
                        activity.viewModel.attachedImages.add(uri)

                        val view = View.inflate(
                            activity,
                            R.layout.contact_us_attachment_view,
                            null
                        )
                        (view.findViewById<View>(R.id.ivImage) as ImageView).setImageURI(uri)
                        // Inserts before the current last child so that child stays at the end;
                        // e.g. with 3 children the thumbnail goes at index 2. With no children the
                        // index is -1, which addView treats as appending.
                        val index =
                            activity.binding.imagesContainer.getChildCount() - 1
                        activity.binding.imagesContainer.addView(view, index)
                        ViewUtils.setOnClick(view, ClickActionHandler(activity, 10, view))
                        // The flag is true while fewer than two images are attached, so it turns
                        // false once the second image is added.
                        ContactUsActivity.setViewsEnabled(
                            activity.viewModel.attachedImages.size < 2,
                            activity.binding.ivPickImage
                        )
                    }
                }
            }
        }
    }
}
