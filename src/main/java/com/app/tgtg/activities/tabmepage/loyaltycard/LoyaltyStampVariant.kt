package com.app.tgtg.activities.tabmepage.loyaltycard

/** A loyalty stamp's look, in the order of the stampVariant attribute's values. */
enum class LoyaltyStampVariant {
    NORMAL,
    BANNER,
    SMALL
}
