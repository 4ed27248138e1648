package app.map

import com.google.android.gms.maps.GoogleMap

/** The camera animation's end callbacks; kind tells the two animateCamera branches apart. */
class AnimBuilder(val onFinishCallback: () -> Unit, val onCancelCallback: () -> Unit, val kind: Int) : GoogleMap.CancelableCallback {
    override fun onFinish() {
        onFinishCallback()
    }

    override fun onCancel() {
        onCancelCallback()
    }
}
