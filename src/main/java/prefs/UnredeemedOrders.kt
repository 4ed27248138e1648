package prefs

/** The last order that the order sync marked unredeemed. */
object UnredeemedOrders {
    var lastUnredeemedId: String? = null
}
