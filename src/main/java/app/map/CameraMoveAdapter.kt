package app.map

import com.google.android.gms.maps.GoogleMap

/** Runs the function each time the camera moves. */
class CameraMoveAdapter(val function: () -> Unit) : GoogleMap.OnCameraMoveListener {
    override fun onCameraMove() {
        function()
    }
}
