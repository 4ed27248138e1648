package app.helpdesk

import app.tracking.UserRepository
import com.app.tgtg.R

/** The help desk's questions about the signed-in user's orders, for the help centre and the order screens. */
class OrderApiService(val userRepository: UserRepository) {

    // The order screen's help topic lists these seven, first to seventh (OrderActionClickListener).
    fun firstOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q1, listOf(R.string.misc_helpdesk_order_a1), trackingValue = "order_q1")

    fun secondOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q2, listOf(R.string.misc_helpdesk_order_a2), trackingValue = "order_q2")

    fun thirdOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q3, listOf(R.string.misc_helpdesk_order_a3), trackingValue = "order_q3")

    fun fourthOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q4, listOf(R.string.misc_helpdesk_order_a4), trackingValue = "order_q4")

    fun fifthOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q5, listOf(R.string.misc_helpdesk_order_a5), trackingValue = "order_q5")

    fun sixthOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q6, listOf(R.string.misc_helpdesk_order_a6), trackingValue = "order_q6")

    fun seventhOrderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_order_q7, listOf(R.string.misc_helpdesk_order_a7), trackingValue = "order_q7")

    // The manufacturer order screen's single help question (ManufacturerClickHandler).
    fun orderQuestion() = HelpDeskQuestion(R.string.misc_helpdesk_parcel_q, listOf(R.string.misc_helpdesk_parcel_a), trackingValue = "parcel_q")
}
