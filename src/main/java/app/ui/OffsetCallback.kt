package app.ui

import com.google.android.material.appbar.AppBarLayout

/**
 * Called with each app bar offset change (and the listener that reported it). Kind 10 waits for
 * [appBar] to be fully expanded (offset 0), then stops listening and runs [block] once.
 */
class OffsetCallback(
    private val block: () -> Unit,
    private val kind: Int,
    private val appBar: AppBarLayout
) : (AppBarLayout.OnOffsetChangedListener, Int) -> Unit {
    override fun invoke(listener: AppBarLayout.OnOffsetChangedListener, verticalOffset: Int) {
        if (kind == 10 && verticalOffset == 0) {
            appBar.removeOnOffsetChangedListener(listener)
            block()
        }
    }
}
