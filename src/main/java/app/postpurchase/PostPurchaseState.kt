package app.postpurchase

// The steps after a purchase, in the order of PostPurchaseActivity.navigateToStep's ordinals. A step carries
// whether the user's last choice asks the screen to send the final item with it.
enum class PostPurchaseState {
    NOTIFICATION_EXPLANATION,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    EMAIL_PROMPT,
    EMAIL_EXPLANATION,
    END;

    var sendFinalItem: Boolean = false
}
