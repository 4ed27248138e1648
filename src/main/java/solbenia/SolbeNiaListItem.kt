/*
 * Row view for one hidden store. Construction inflates the row layout, adds it as the only child
 * and builds the view binding by hand, failing fast if a required child is missing. setItem fills
 * the title, the delete icon's description and the logo. setMode switches between show mode, where
 * the whole row reacts to clicks, and edit mode, where only the delete icon does. Both consumers
 * given here are read by SolbeNiaItemClickListener when a click fires.
 */
package solbenia

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.ActionConsumer
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.Item
import androidx.viewbinding.ViewBindings
import databinding.HiddenStoreListItemBinding
import app.discover.view.DimensionUtils

class SolbeNiaListItem(
    context: Context,
    val onShowConsumer: ActionConsumer,
    val onDeleteConsumer: ActionConsumer
) : LinearLayout(context) {
    lateinit var binding: HiddenStoreListItemBinding
    private var item: Item? = null

    init {
        // Inflating without attaching and then calling addView places the layout's root inside
        // this LinearLayout, one level below it.
        LayoutInflater.from(context).inflate(R.layout.hidden_store_list_item, this, false).let { view ->
            this.addView(view)
            // missingId is moved forward before each lookup, so it always names the view whose
            // lookup failed; if ivOpen is absent, missingId is R.id.ivOpen when the check below
            // runs.
            var missingId = R.id.container
            val container = ViewBindings.findChildViewById(view, R.id.container) as ConstraintLayout?
            if (container != null) {
                missingId = R.id.ivDelete
                val ivDelete = ViewBindings.findChildViewById(view, R.id.ivDelete) as ImageView?
                if (ivDelete != null) {
                    missingId = R.id.ivOpen
                    val ivOpen = ViewBindings.findChildViewById(view, R.id.ivOpen) as ImageView?
                    if (ivOpen != null) {
                        missingId = R.id.ivStoreLogo
                        val ivStoreLogo = ViewBindings.findChildViewById(view, R.id.ivStoreLogo) as ImageView?
                        if (ivStoreLogo != null) {
                            missingId = R.id.tvTitle
                            val tvTitle = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                            if (tvTitle != null) {
                                // binding is assigned only when all five lookups succeed, and the
                                // cast requires the layout's root to be a LinearLayout.
                                binding = HiddenStoreListItemBinding(view as LinearLayout, container, ivDelete, ivOpen, ivStoreLogo, tvTitle)
                            }
                        }
                    }
                }
            }
            if (!::binding.isInitialized) {
                // Construction fails on the first missing child, and the message carries that
                // view's resource name.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    fun getItem(): Item? = item

    /**
     * true resolves the theme's selectableItemBackground to a resource for the container; false
     * clears the background by setting resource 0.
     */
    fun applySelectableBackground(selectable: Boolean) {
        if (selectable) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            binding.container.setBackgroundResource(typedValue.resourceId)
        } else {
            binding.container.setBackgroundResource(0)
        }
    }

    fun setItem(item: Item) {
        this.item = item
        // With a store name and branch the title reads "name (item name)", e.g. "Store A (Box)";
        // without one it is just the item name.
        val formattedStore: String = item.store.storeNameAndBranch?.let { "$it (${DimensionUtils.getItemName(context, item)})" }
            ?: DimensionUtils.getItemName(context, item)
        binding.tvTitle.setText(formattedStore)
        // The delete icon's accessibility text inserts the same title into its format string.
        binding.ivDelete.setContentDescription(String.format(resources.getString(R.string.hidden_store_voice_over_delete_store), *arrayOf(formattedStore)))
        DimensionUtils.loadImage(item.logoPicture.currentUrl, binding.ivStoreLogo)
    }

    /**
     * Mode values other than 0 and 1 leave the row's views and listeners as they were.
     */
    fun setMode(mode: Int) {
        when (mode) {
            0 -> { // Set to 'show'
                binding.ivOpen.setVisibility(View.VISIBLE)
                binding.ivDelete.setVisibility(View.GONE)
                applySelectableBackground(true)
                // binding.root is the inflated child, not this view; keeping it non-clickable lets
                // taps reach this row's own listener.
                binding.root.setClickable(false)
                // The delete icon's listener from edit mode stays attached, but the icon is GONE
                // in this mode.
                setOnClickListener(SolbeNiaItemClickListener(this, 0))
            }
            1 -> { // Set to 'edit'
                binding.ivDelete.setVisibility(View.VISIBLE)
                binding.ivOpen.setVisibility(View.GONE)
                applySelectableBackground(false)
                // With the row listener cleared, only the delete icon forwards the item, to
                // onDeleteConsumer.
                setOnClickListener(null)
                binding.root.setClickable(false)
                binding.ivDelete.setOnClickListener(SolbeNiaItemClickListener(this, 1))
            }
        }
    }
}
