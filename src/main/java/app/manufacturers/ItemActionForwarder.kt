/*
 * Passes rating changes and rating closes on to delegate, and drops them silently when delegate is
 * null.
 */
package app.manufacturers

import app.nps.NpsItem
import app.nps.NpsRatingViewCallback

class ItemActionForwarder(val delegate: NpsRatingViewCallback?) : NpsRatingViewCallback {
    override fun onRatingChanged(item: NpsItem, rating: Int) {
        delegate?.onRatingChanged(item, rating)
    }

    override fun onRatingClosed(position: Int) {
        delegate?.onRatingClosed(position)
    }
}
