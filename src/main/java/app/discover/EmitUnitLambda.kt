/*
 * Posts Unit to the view model's voucher state, the same for every kind value. postValue can be
 * called from any thread.
 */
package app.discover

import com.app.tgtg.activities.main.fragments.discover.DiscoverViewModel
import kotlin.jvm.internal.Lambda

class EmitUnitLambda(val viewModel: DiscoverViewModel, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when(kind) {
            0 -> viewModel.voucherState.postValue(Unit)
            1 -> viewModel.voucherState.postValue(Unit)
            else -> viewModel.voucherState.postValue(Unit)
        }
    }
}
