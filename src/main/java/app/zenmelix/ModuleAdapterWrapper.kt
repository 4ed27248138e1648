/*
 * Wraps a StoreInfoView as a RecyclerView view holder for store modules.
 */
package app.zenmelix

import androidx.recyclerview.widget.RecyclerView
import app.storeview.StoreInfoView

class ModuleAdapterWrapper(val base: StoreInfoView) : RecyclerView.ViewHolder(base)
