package app.postpurchase

// The steps after a purchase, in the order the post-purchase screen may show them. A step carries
// whether the user's last choice asks the screen to send the final item with it.
enum class PostPurchaseState {
    NOTIFICATION_EXPLANATION,
    EMAIL_EXPLANATION,
    EMAIL_PROMPT,
    PHONE_EXPLANATION,
    PHONE_PROMPT,
    END;

    var sendFinalItem: Boolean = false
}
