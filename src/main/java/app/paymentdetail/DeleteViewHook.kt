package app.paymentdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import hooks.ViewHook

class DeleteViewHook(val kind: Int, val target: Any?) : ViewHook() {

    // Returns the delete button of a saved card row, or null for any other row
    override fun onBind(viewHolder: RecyclerView.ViewHolder): View? {
        return when (kind) {
            // In a shared list, other holder types yield null, so only saved card rows get the
            // hook.
            0 -> if (viewHolder is SavedCardViewHolder) viewHolder.deleteView else null
            else -> null
        }
    }
}
