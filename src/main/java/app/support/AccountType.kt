package app.support

import holders.ValueHolder

/**
 * Who a support request comes from: a consumer, or a business (store) account. reasons are the
 * choices of the reason picker; its adapter leaves out the first.
 */
enum class AccountType {
    CONSUMER,
    BUSINESS;

    val reasons: Array<ValueHolder<*>>
        get() = if (this == CONSUMER) arrayOf(*ContactReason.values()) else emptyArray()
}
