package animation

/**
 * What the main screen does on opening, handed to it under "ACTION": show the start-up checks,
 * force the discover tab, or follow a completed purchase (a manufacturer's one apart).
 */
enum class MainAction {
    SHOW_SPLASH,
    FORCE_SHOW_DISCOVER,
    PURCHASE_COMPLETE,
    MNU_PURCHASE_COMPLETE
}
