package app.locale

import com.app.tgtg.model.remote.payment.Price
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

// Prices and distances as the user reads them, in the device's locale.
object PriceFormatter {
    // Countries that measure road distances in miles
    private val imperialCountries = setOf("US", "GB", "LR", "MM")

    // The price times quantity, with its currency: minor units 399 with 2 decimals in EUR is 3.99 €
    @JvmStatic
    fun format(price: Price?, quantity: Int): String {
        if (price == null) return ""
        val amount = BigDecimal.valueOf(price.minorUnits.toLong() * quantity, price.decimals)
        val format = NumberFormat.getCurrencyInstance(Locale.getDefault())
        val currency = price.currency?.let { runCatching { Currency.getInstance(it) }.getOrNull() }
        if (currency != null) format.currency = currency
        format.minimumFractionDigits = price.decimals
        format.maximumFractionDigits = price.decimals
        return format.format(amount)
    }

    @JvmStatic
    fun formatPrice(price: Price?, quantity: Int = 1): String = format(price, quantity)

    @JvmStatic
    fun usesImperialUnits(): Boolean = Locale.getDefault().country in imperialCountries

    @JvmStatic
    fun useImperial(): Boolean = usesImperialUnits()

    @JvmStatic
    fun isImperial(): Boolean = usesImperialUnits()

    @JvmStatic
    fun usesCompactFormat(): Boolean = usesImperialUnits()

    // A distance given in kilometres, in miles where the locale uses them: 1.5 -> "1.5 km"
    @JvmStatic
    fun formatDistance(distanceKm: Double): String =
        if (usesImperialUnits()) {
            String.format(Locale.getDefault(), "%.1f mi", distanceKm / 1.609)
        } else {
            String.format(Locale.getDefault(), "%.1f km", distanceKm)
        }
}
