package com.app.tgtg.activities.postpurchase.success.purchase

// Where the purchase success screen navigates to; no screen sends one yet
sealed class PurchaseSuccessNavigation
