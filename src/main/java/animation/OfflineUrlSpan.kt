/*
 * Link span that runs the supplied callback on tap only when DimensionUtils.isOnline reports a
 * connection, and otherwise shows a short toast. The overridden onClick never opens the url
 * itself.
 */
package animation

import android.content.Context
import android.text.style.URLSpan
import android.view.View
import android.widget.Toast
import app.discover.view.DimensionUtils
import com.app.tgtg.R

class OfflineUrlSpan(
    private val context: Context,
    private val onClick: () -> Any?,
    url: String
) : URLSpan(url) {
    override fun onClick(widget: View) {
        if (DimensionUtils.isOnline(context)) {
            onClick.invoke()
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.generic_error_unable_to_connect_to_internet_please_try_again_later),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
