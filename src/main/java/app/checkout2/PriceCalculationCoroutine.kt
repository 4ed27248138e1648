/*
 * Fetches price specifications for the current item, which must be set or the call throws. The
 * second argument is true once a result is saved under "priceCalculations".
 */
package app.checkout2

import com.app.tgtg.activities.checkout.viewmodels.EmbeddedCheckoutViewModel
import com.app.tgtg.model.remote.payment.PriceSpecifications

class PriceCalculationCoroutine(val viewModel: EmbeddedCheckoutViewModel) {
    suspend fun run(): PriceSpecifications? {
        val item = viewModel.getItem()!!
        val itemIdMarker = item.information.itemId
        return viewModel.repository.fetchPriceSpecifications(itemIdMarker, viewModel.savedStateHandle.get<PriceSpecifications>("priceCalculations") != null)
    }
}
