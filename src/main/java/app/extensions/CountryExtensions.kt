package app.extensions

import android.content.Context
import androidx.core.os.ConfigurationCompat
import com.app.tgtg.model.remote.Country

/** The country of the device's locale among [countries], or null when none matches. */
fun Context.defaultCountry(countries: List<Country>): Country? {
    val locale = ConfigurationCompat.getLocales(resources.configuration)[0] ?: return null
    return countries.firstOrNull { it.iso.equals(locale.country, ignoreCase = true) }
}
