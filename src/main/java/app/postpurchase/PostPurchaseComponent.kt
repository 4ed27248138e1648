package app.postpurchase

/** Entry point through which the PostPurchase screen parts are injected from their hand-written component (app.di). */
interface PostPurchaseComponent
