package app.support

import adapters.AdapterItem
import androidx.annotation.StringRes
import com.app.tgtg.R
import holders.ValueHolder

/**
 * Why a consumer contacts support; its text is the subject of the message sent. topics are the
 * entries the topic picker offers under it.
 */
enum class ContactReason(@StringRes val accountEmailTextResId: Int, vararg val topics: ContactEntry) : ValueHolder<Int>, AdapterItem {
    BAD_ORDER_EXPERIENCE(R.string.helpdesk_topic_my_order, ContactEntry.BAD_ORDER_EXPERIENCE),
    MISSED_COLLECTION_CONTACT_AGAIN(R.string.contact_us_helper_box_follow_up, ContactEntry.MISSED_COLLECTION_CONTACT_AGAIN),
    STORE_SUGGESTION(R.string.contact_us_reason_consumer_store_suggestion),
    CONSUMER_GENERAL_QUESTION(R.string.contact_us_helper_box_general_title),
    DELIVERY_ISSUE(R.string.helpdesk_topic_my_order);

    override fun get(): Int = accountEmailTextResId
}
