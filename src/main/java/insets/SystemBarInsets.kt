package insets

/**
 * The system bars' insets, in pixels, handed to a screen's inset callbacks: top is the status
 * bar's height, bottom the navigation bar's (app.app.itemview.ItemViewCallbacks,
 * app.actions.ItemDetailsLambda).
 */
data class SystemBarInsets(@JvmField val top: Int, @JvmField val bottom: Int)
