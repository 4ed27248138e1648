/*
 * Runs PriceCalculationCoroutine on the IO dispatcher in the caller's scope and waits for it. The
 * result is saved under "priceCalculations" and also written into the shared reference that was
 * passed in.
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PriceSpecifications
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

class PriceCalculationAwaitCoroutine(private val viewModel: EmbeddedCheckoutViewModel, private val resultSink: Ref.ObjectRef<PriceSpecifications?>) {
    suspend fun run(scope: CoroutineScope) {
        val handleMarker = viewModel.savedStateHandle
        val deferred = scope.async(Dispatchers.IO) {
            val coRun = PriceCalculationCoroutine(viewModel).run()
            coRun
        }
        val awaited = deferred.await()
        handleMarker.set("priceCalculations", awaited)
        // A second await on a completed Deferred returns the same value and does not run the
        // calculation again.
        resultSink.element = deferred.await()
    }
}
