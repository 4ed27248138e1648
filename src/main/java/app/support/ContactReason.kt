package app.support

import androidx.annotation.StringRes
import com.app.tgtg.R

/** Why a consumer contacts support; its text is the subject of the message sent. */
enum class ContactReason(@StringRes val accountEmailTextResId: Int) {
    BAD_ORDER_EXPERIENCE(R.string.helpdesk_topic_my_order),
    MISSED_COLLECTION_CONTACT_AGAIN(R.string.contact_us_helper_box_follow_up),
    STORE_SUGGESTION(R.string.contact_us_reason_consumer_store_suggestion),
    CONSUMER_GENERAL_QUESTION(R.string.contact_us_helper_box_general_title),
    DELIVERY_ISSUE(R.string.helpdesk_topic_my_order),
}
