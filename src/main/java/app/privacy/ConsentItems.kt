/*
 * Builds the four ConsentSections of the tracking-consent screen, each a header string resource
 * with the two item string resources under it. The technically necessary category and the
 * marketing category each get a collected-data section and a purpose section. Every call creates a
 * new section, so callers never share an instance.
 */
package app.privacy

import app.consent.ConsentSection
import com.app.tgtg.R

/** The sections of the two tracking-consent categories: what is collected, and what it is used for. */
object ConsentItems {
    /**
     * Sections come in pairs per category: this collected-data section goes before the purpose
     * section that follows it.
     */
    fun firstBasicDataCollectionItem() = ConsentSection(
        R.string.privacy_tracking_consent_technically_necessary_collected_header,
        listOf(
            R.string.privacy_tracking_consent_technically_necessary_collected_item_1,
            R.string.privacy_tracking_consent_technically_necessary_collected_item_2,
        ),
    )

    fun secondBasicDataCollectionItem() = ConsentSection(
        R.string.privacy_tracking_consent_technically_necessary_purpose_header,
        listOf(
            R.string.privacy_tracking_consent_technically_necessary_purpose_item_1,
            R.string.privacy_tracking_consent_technically_necessary_purpose_item_2,
        ),
    )

    fun firstMarketingItem() = ConsentSection(
        R.string.privacy_tracking_consent_marketing_collected_header,
        listOf(
            R.string.privacy_tracking_consent_marketing_collected_item_1,
            R.string.privacy_tracking_consent_marketing_collected_item_2,
        ),
    )

    fun secondMarketingItem() = ConsentSection(
        R.string.privacy_tracking_consent_marketing_purpose_header,
        listOf(
            R.string.privacy_tracking_consent_marketing_purpose_item_1,
            R.string.privacy_tracking_consent_marketing_purpose_item_2,
        ),
    )
}
