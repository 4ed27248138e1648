package app.manufacturers

import app.nps.NpsItem
import app.nps.NpsRatingViewCallback

/**
 * Passes rating clicks and removals to delegate. With a null delegate, both calls are ignored.
 */
class ItemActionForwarder(val delegate: NpsRatingViewCallback?) : NpsRatingViewCallback {
    override fun onItemClicked(item: NpsItem, rating: Int) {
        delegate?.onItemClicked(item, rating)
    }

    override fun onItemRemoved(position: Int) {
        delegate?.onItemRemoved(position)
    }
}
