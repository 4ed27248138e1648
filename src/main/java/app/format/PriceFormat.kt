package app.format

import app.locale.PriceFormatter
import com.app.tgtg.model.remote.payment.Price

/** The price times [quantity], with its currency, as the pay button shows it. */
fun Price?.formatAmount(quantity: Int): String = PriceFormatter.format(this, quantity)
