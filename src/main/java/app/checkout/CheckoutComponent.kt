package app.checkout

/** Entry point through which the Checkout screen parts are injected from their hand-written component (app.di). */
interface CheckoutComponent
