/*
 * Hands out the current locale list as a LocaleListCompat of wrappers, rebuilding it only when
 * LocaleList.getDefault returns a different instance from the one last seen and otherwise reusing
 * the cached result. Both cache fields are read and updated together under lock.
 */
package app.locale

import android.os.LocaleList
import app.events.TaggedObject
import java.util.Locale

class LocaleListCache : LocaleSource {
    val lock = TaggedObject(10)
    var platformLocales: LocaleList? = null
    var cachedLocaleList: LocaleListCompat? = null

    override fun getLocaleList(): LocaleListCompat {
        val sysLocales = LocaleList.getDefault()
        var indexInParent: LocaleListCompat?
        synchronized(lock) {
            indexInParent = cachedLocaleList
            // Rebuild only when the platform list instance has changed
            if (indexInParent == null || sysLocales !== platformLocales) {

                indexInParent = LocaleListCompat(
                    List(sysLocales.size()) { index ->
                        LocaleWrapper(PlatformLocale(sysLocales[index]))
                    }
                )

                cachedLocaleList = indexInParent
                platformLocales = sysLocales
            }
        }
        // Never null here, since the block above assigns a list whenever the cache was empty.
        return indexInParent!!
    }

    override fun getPlatformLocale(languageTag: String): PlatformLocale {
        return PlatformLocale(Locale.forLanguageTag(languageTag))
    }
}
