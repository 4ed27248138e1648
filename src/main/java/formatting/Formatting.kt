package formatting

import app.locale.PriceFormatter
import com.app.tgtg.model.remote.payment.Price

// Prices and distances as list rows show them.
fun Price?.formatPrice(quantity: Int): String = PriceFormatter.format(this, quantity)

fun Double.formatDistance(): String = PriceFormatter.formatDistance(this)
