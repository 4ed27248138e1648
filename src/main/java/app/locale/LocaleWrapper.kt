/*
 * Wraps a platform locale so equality, hashing and toString all use its BCP 47 language tag,
 * making wrappers with the same tag interchangeable as map keys or set members.
 */
package app.locale

import app.events.TaggedObject

class LocaleWrapper(val platformLocale: PlatformLocale) {
    val languageTag: String
        get() {
            return platformLocale.javaLocale.toLanguageTag()
        }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleWrapper) {
            return false
        }
        return (this === other) || languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

    companion object {
        @JvmField
        val shared = TaggedObject(9, 0)
    }
}
