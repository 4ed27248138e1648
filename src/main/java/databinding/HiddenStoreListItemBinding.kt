package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of hidden_store_list_item: the row, the store logo and title, and its open and delete buttons.
 */
class HiddenStoreListItemBinding(
    @JvmField val root: LinearLayout,
    @JvmField val container: ConstraintLayout,
    @JvmField val ivDelete: ImageView,
    @JvmField val ivOpen: ImageView,
    @JvmField val ivStoreLogo: ImageView,
    @JvmField val tvTitle: TextView,
)
