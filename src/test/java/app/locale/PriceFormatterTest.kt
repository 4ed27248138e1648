/*
 * Checks PriceFormatter under fixed default locales. The JVM default is restored after each test,
 * so a changed Locale does not leak into other tests. Prices are given in minor units with a
 * decimal count, and format multiplies by a quantity.
 */
package app.locale

import com.app.tgtg.model.remote.payment.Price
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {
    private val saved = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(saved)

    @Test
    fun pricesReadInMinorUnitsTimesQuantityWithTheirCurrency() {
        Locale.setDefault(Locale.US)
        // 399 minor units with 2 decimals reads 3.99. Quantity 2 doubles it to 7.98, and JPY with
        // 0 decimals stays 500.
        assertEquals("€3.99", PriceFormatter.formatPrice(Price("EUR", 399, 2)))
        assertEquals("€7.98", PriceFormatter.format(Price("EUR", 399, 2), 2))
        assertEquals("¥500", PriceFormatter.format(Price("JPY", 500, 0), 1))
        assertEquals("", PriceFormatter.format(null, 1))
    }

    @Test
    fun distancesAreInMilesOnlyWhereTheLocaleUsesThem() {
        Locale.setDefault(Locale.US)
        assertEquals("1.0 mi", PriceFormatter.formatDistance(1.609))
        Locale.setDefault(Locale.UK)
        assertEquals(true, PriceFormatter.usesImperialUnits())
        Locale.setDefault(Locale.GERMANY)
        assertEquals(false, PriceFormatter.usesImperialUnits())
        assertEquals("2,5 km", PriceFormatter.formatDistance(2.5))
    }
}
