package com.app.tgtg.activities.tabmepage.loyaltycard

/** A loyalty card's look, in the order of the cardVariant attribute's values. */
enum class LoyaltyCardVariant {
    NORMAL,
    BANNER,
    SMALL
}
