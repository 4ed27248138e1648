package animation

/**
 * The main screen's tabs and the browse tab's pages. A tab fragment is kept in the fragment
 * manager under its destination's name.
 */
enum class Destination {
    // MainActivity.navigateToDestination maps them by ordinal, in this order; DEFAULT (7) is the
    // home tab of the user's mode, which a restored screen without a saved tab falls back to.
    MY_STORE,
    DISCOVER,
    BROWSE,
    LIST,
    MAP,
    FAVORITES,
    MORE,
    DEFAULT,
    MANUFACTURER
}
