/*
 * Hides the given VoucherTooltipStep when clicked by calling its onHide with the stored main
 * activity binding; kind changes nothing, because both branches do the same thing.
 */
package app.banner

import android.view.View
import app.databinding.MainActivityBinding

class BindingClickListener(
    private val step: VoucherTooltipStep,
    private val binding: MainActivityBinding,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                step.onHide(binding)
            }
            else -> {
                step.onHide(binding)
            }
        }
    }
}
