package discover

/** Where the loyalty card was shown when the user hid it; [value] is what tracking sends. */
enum class LoyaltyType(val value: String) {
    BANNER("Banner"),
    POPUP("Popup"),
}
