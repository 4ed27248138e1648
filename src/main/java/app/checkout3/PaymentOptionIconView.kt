/*
 * Row view that inflates a one-icon layout into itself and shows either a drawable resource or an
 * image that ImageLoader loads from a URL.
 */
package app.checkout3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R
import image.ImageLoader

class PaymentOptionIconView : LinearLayout {
    private val iconView: ImageView

    constructor(context: FragmentActivity) : super(context) {
        // inflate attaches the layout to this view and returns this, so findViewById searches the
        // new children.
        iconView = View.inflate(context, R.layout.payment_option_icon_list_item, this).findViewById(R.id.icon)
    }

    constructor(context: FragmentActivity, icon: Int) : this(context) {
        setIcon(icon)
    }

    constructor(context: FragmentActivity, url: String?) : this(context) {
        setIcon(url)
    }

    private fun setIcon(icon: Int) {
        iconView.setImageResource(icon)
    }

    private fun setIcon(url: String?) {
        // A null URL leaves the icon empty.
        url?.let {
            ImageLoader.load(it, iconView)
        }
    }
}
