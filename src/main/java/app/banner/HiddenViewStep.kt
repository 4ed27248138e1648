package app.banner

import app.databinding.MainActivityBinding
import android.view.View

class HiddenViewStep : BannerState() {

    private var visible = true

    override fun rank(): Int = 7

    override fun canShow(): Boolean = visible

    override fun isDismissable(): Boolean = false

    override fun markDismissed() {
        visible = false
    }

    override fun attach(mainViewBinding: MainActivityBinding) {}

    /**
     * Detach hides the fragment container, while attach leaves it as it is.
     */
    override fun detach(mainViewBinding: MainActivityBinding) {
        mainViewBinding.fragmentContainer.visibility = View.GONE
    }
}
