package animation

/**
 * The main screen's tabs and the browse tab's pages. A tab fragment is kept in the fragment
 * manager under its destination's name.
 */
enum class Destination {
    DISCOVER,
    BROWSE,
    LIST,
    MAP,
    FAVORITES,
    MANUFACTURER,
    MY_STORE,
    MORE
}
