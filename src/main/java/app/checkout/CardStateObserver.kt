package app.checkout

import androidx.lifecycle.Observer
import app.ui.setOnSafeClickListener
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.components.GenericComponentState

/**
 * Follows the card form of [component] (kind 0 a new card, 1 a stored one): the pay button is
 * enabled once the form is valid and pays with the form's latest state. [showZipcode] tells
 * whether the form has a postal code field.
 */
class CardStateObserver(
    private val fragment: PaymentFragment,
    private val component: CardComponent,
    private val showZipcode: Boolean,
    private val kind: Int,
) : Observer<CardComponentState> {
    override fun onChanged(value: CardComponentState) {
        val button = fragment.binding?.btnPay ?: return
        button.isEnabled = value.isValid
        button.setOnSafeClickListener(PaymentClickHandler(fragment, GenericComponentState(value.data, value.isInputValid, value.isReady)))
    }
}
