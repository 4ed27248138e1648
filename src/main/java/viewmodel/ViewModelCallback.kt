package viewmodel

import android.content.Intent
import android.net.Uri
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.itemview.ItemViewViewModel

/**
 * The item page's attachment observer (kind 14, the only one the code makes): a downloaded
 * attachment's address opens in the app that views its type. Any other value does nothing: the
 * item load also posts `true` there once the item is shown (ItemLoadJob).
 */
class ViewModelCallback(
    val activity: ItemViewActivity,
    val kind: Int,
    val viewModel: ItemViewViewModel
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val uri = value as? Uri ?: return
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, activity.contentResolver.getType(uri))
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, viewModel.getAttachmentFileName()))
    }
}
