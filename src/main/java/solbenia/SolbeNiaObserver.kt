/*
 * Observes the hidden-stores screen state, and each instance handles one kind. Kind 0 takes the
 * item list. An empty list shows the animation and empty text and writes mode 2. A non-empty list
 * is copied into the adapter, the list is shown and mode 0 is written. Any other kind takes the
 * mode itself: it hides the loading view, sets the toolbar action button and rebinds every row in
 * that mode.
 */
package solbenia

import android.view.View
import androidx.lifecycle.Observer
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.model.remote.item.response.Item
import app.databinding.HiddenStoresBinding

class SolbeNiaObserver(
    private val binding: HiddenStoresBinding,
    private val activity: HiddenStoresActivity,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(obj: Any) {
        when (kind) {
            0 -> {
                val items = obj as List<Item>
                if (items.isEmpty()) {
                    binding.lottieView.setVisibility(View.VISIBLE)
                    binding.emptyText.setVisibility(View.VISIBLE)
                    binding.recyclerView.setVisibility(View.GONE)
                    binding.lottieView.playAnimation()
                    // Mode 2 is the empty-state value; the mode branch hides the action button and
                    // the list for it.
                    activity.viewModel.modeLiveData.value.value = 2
                } else {
                    // The adapter is not notified here; rows are rebound only by
                    // notifyDataSetChanged in the mode branch.
                    val adapter = activity.adapter
                    adapter.items.clear()
                    adapter.items.addAll(items)
                    binding.lottieView.setVisibility(View.GONE)
                    binding.emptyText.setVisibility(View.GONE)
                    val recyclerView = binding.recyclerView
                    // Alpha is reset to 1 so the list shows fully even if it was faded earlier.
                    recyclerView.setAlpha(1.0f)
                    recyclerView.setVisibility(View.VISIBLE)
                    // A non-empty list always writes mode 0, so a reload leaves edit mode.
                    activity.viewModel.modeLiveData.value.value = 0
                }
            }
            else -> {
                // obj is read as any Number and converted, so a boxed Int or another numeric type
                // both work.
                val mode = (obj as Number).toInt()
                binding.loadingView.setVisibility(View.GONE)
                if (mode == 0) {
                    binding.toolbarBinding.actionButton.setImageResource(R.drawable.ic_pen_light_icon)
                    binding.toolbarBinding.actionButton.setContentDescription(activity.getString(R.string.hidden_store_voice_over_edit))
                    binding.toolbarBinding.actionButton.setVisibility(View.VISIBLE)
                } else if (mode == 1) {
                    binding.toolbarBinding.actionButton.setImageResource(R.drawable.ic_done)
                    binding.toolbarBinding.actionButton.setContentDescription(activity.getString(R.string.hidden_store_voice_over_save))
                    binding.toolbarBinding.actionButton.setVisibility(View.VISIBLE)
                } else if (mode == 2) {
                    binding.toolbarBinding.actionButton.setVisibility(View.GONE)
                    binding.recyclerView.setVisibility(View.GONE)
                }
                val adapter = activity.adapter
                adapter.mode = mode
                // Every row is rebound, and onBindViewHolder passes the new mode to each
                // SolbeNiaListItem.
                adapter.notifyDataSetChanged()
            }
        }
    }
}
