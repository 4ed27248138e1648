package app.store.signup

/** Entry point through which the StoreSignup screen parts are injected from their hand-written component (app.di). */
interface StoreSignupComponent
