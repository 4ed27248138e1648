package runnables

import app.discover.view.CarouselBucketView

/** A step posted for later; kind 2 checks again whether an emptied carousel can leave the list. */
class DelayedRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            else -> CarouselBucketView.scheduleRemoval(target as CarouselBucketView)
        }
    }
}
