/*
 * Runs the stored callback on each click; kind 0, 1 and every other value all take the same path,
 * and the clicked view is ignored.
 */
package app.banner

import android.view.View

class ActionClickListener(
    private val kind: Int,
    private val callback: () -> Unit
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                callback()
            }
            1 -> {
                callback()
            }
            else -> {
                callback()
            }
        }
    }
}
