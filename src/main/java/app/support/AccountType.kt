package app.support

/** Who a support request comes from: a consumer, or a business (store) account. */
enum class AccountType {
    CONSUMER,
    BUSINESS,
}
