package com.app.tgtg.listeners

import android.os.SystemClock
import android.view.View
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.IAdapter

/**
 * A list's click listener that passes a click on only when the previous passed click is at least
 * 500 ms old, so a double tap opens one screen. A dropped click is not consumed.
 */
class ThrottledClickListener<Item : GenericItem>(
    private val listener: (View?, IAdapter<Item>, Item, Int) -> Boolean
) : (View?, IAdapter<Item>, Item, Int) -> Boolean {

    private var lastClickTime = -MIN_INTERVAL_MS

    override fun invoke(view: View?, adapter: IAdapter<Item>, item: Item, position: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < MIN_INTERVAL_MS) return false
        lastClickTime = now
        return listener(view, adapter, item, position)
    }

    companion object {
        const val MIN_INTERVAL_MS = 500L
    }
}
