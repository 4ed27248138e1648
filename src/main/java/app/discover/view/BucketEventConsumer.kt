/*
 * Routes actions to the owning DiscoverBucketView's listeners. Kind 0 treats obj as a clicked
 * DiscoverItemView and passes it on with the owner's adapter; any other kind forwards obj as
 * DisplayedParameters.
 */
package app.discover.view

import app.model.DisplayedParameters
import app.discover2.DiscoverItemView
import app.util.ActionConsumer

class BucketEventConsumer(private val owner: DiscoverBucketView, private val kind: Int) : ActionConsumer {
    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                val item = obj as DiscoverItemView
                owner.itemClickListener?.accept(item, owner.adapter)
            }
            else -> owner.itemDisplayedConsumer?.accept(obj as DisplayedParameters?)
        }
    }
}
