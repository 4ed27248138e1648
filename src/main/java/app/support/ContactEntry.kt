package app.support

import adapters.AdapterItem
import androidx.annotation.StringRes
import com.app.tgtg.R
import holders.ValueHolder

/** The topic a consumer picks under a contact reason; its text is the subject of the message sent. */
enum class ContactEntry(@StringRes val accountMailTextResId: Int) : ValueHolder<Int>, AdapterItem {
    BAD_ORDER_EXPERIENCE(R.string.helpdesk_topic_my_order),
    MISSED_COLLECTION_CONTACT_AGAIN(R.string.contact_us_helper_box_follow_up);

    override fun get(): Int = accountMailTextResId
}
