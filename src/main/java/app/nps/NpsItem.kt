/*
 * Holds one order's NPS answer and the section its card shows, so a recycled view holder can
 * rebuild the card from it. equals and hashCode compare all seven properties, including the
 * mutable viewState, rating, feedback and itemShown.
 */
package app.nps

class NpsItem(
    val orderId: String, val itemName: String,
    var feedback: String?, val showItemName: Boolean = true
) {
    /**
     * Starts on the rating section; the view holder's show and animate methods overwrite it.
     */
    var viewState = ViewState.ViewStateRating
    var rating: Int? = null
    var itemShown = false

    override fun hashCode(): Int {
        // Builds the hash with the usual 31 multiplier. A null rating or feedback hashes to 0
        // through Kotlin's nullable hashCode, and each boolean adds 1 or 0.
        var result = orderId.hashCode()
        result = 31 * result + viewState.hashCode()
        result = 31 * result + itemName.hashCode()
        result = 31 * result + rating.hashCode()
        result = 31 * result + feedback.hashCode()
        result = 31 * result + (if (showItemName) 1 else 0)
        result = 31 * result + (if (itemShown) 1 else 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NpsItem) return false

        if (orderId != other.orderId) return false
        if (viewState != other.viewState) return false
        if (itemName != other.itemName) return false
        if (rating != other.rating) return false
        if (feedback != other.feedback) return false
        if (showItemName != other.showItemName) return false
        if (itemShown != other.itemShown) return false

        return true
    }

    override fun toString(): String {
        return "NpsItem(orderId=$orderId, viewState=$viewState, itemName=$itemName, rating=$rating, feedback=$feedback, showItemName=$showItemName, itemShown=$itemShown)"
    }
}
