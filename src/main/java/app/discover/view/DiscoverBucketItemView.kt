package app.discover.view

import android.content.Context
import android.widget.FrameLayout
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/**
 * A discover row that stands for one bucket; its tap (MultiActionLambda 15) opens the bucket in
 * full on the browse screen.
 */
class DiscoverBucketItemView(context: Context) : FrameLayout(context) {
    lateinit var bucket: DiscoverBucket
}
