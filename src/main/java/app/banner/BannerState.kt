package app.banner

import app.databinding.MainActivityBinding

/**
 * A banner, popup or tooltip the main screen's popup queue shows one at a time: the highest
 * priority among the active ones; a dismissible one may be closed by the user, and deactivate()
 * keeps it from showing again.
 */
abstract class BannerState {
    abstract val priority: Int

    abstract val isDismissible: Boolean

    abstract val isActive: Boolean

    abstract fun onShow(mainViewBinding: MainActivityBinding)

    abstract fun onHide(mainViewBinding: MainActivityBinding)

    abstract fun deactivate()
}
