package app.discover

import com.google.android.material.appbar.AppBarLayout

/** Hands each offset change of an app bar to [callback], together with this listener. */
class AppBarOffsetListener(
    private val callback: (AppBarLayout.OnOffsetChangedListener, Int) -> Unit
) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        callback(this, verticalOffset)
    }
}
