package app.containers

import android.widget.FrameLayout

/**
 * Views of checkout_order_parcel_container: the root FrameLayout, which is also the container the
 * dialog's child fragments are placed in.
 */
class CacheCleanupCallback(@JvmField val rootLayout: FrameLayout, @JvmField val fragmentContainer: FrameLayout)
