package app.banner

import android.view.View
import app.databinding.MainActivityBinding

/**
 * A click listener that hands the main view binding to a callback when clicked.
 *
 * @param callback A lambda function to execute when the view is clicked.
 */
class BannerClickListener(
    private val mainViewBinding: MainActivityBinding,
    private val callback: (MainActivityBinding) -> Unit
) : View.OnClickListener {
    /**
     * The clicked view is ignored; the callback always receives the binding given at construction.
     */
    override fun onClick(v: View?) {
        callback(mainViewBinding)
    }
}
