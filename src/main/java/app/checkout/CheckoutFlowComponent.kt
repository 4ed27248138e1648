package app.checkout

/** Entry point through which the CheckoutFlow screen parts are injected from their hand-written component (app.di). */
interface CheckoutFlowComponent
