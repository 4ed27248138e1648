package items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * A FastAdapter row that names its layout (getLayoutId), makes its holder from the inflated view
 * (createViewHolder) and binds into it (bind); the view type is AbstractItem's type.
 */
abstract class AdapterDelegate : AbstractItem<RecyclerView.ViewHolder>() {

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): RecyclerView.ViewHolder

    // Marks the holder's view selected and enabled as the row is (AbstractItem).
    open fun bind(holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
    }

    override val layoutRes: Int get() = getLayoutId()

    override fun getViewHolder(v: View): RecyclerView.ViewHolder = createViewHolder(v)

    override fun bindView(holder: RecyclerView.ViewHolder, payloads: List<Any>) = bind(holder, payloads)
}
