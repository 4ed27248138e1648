package app.store.signup

/** Entry point through which the StoreSignupFlow screen parts are injected from their hand-written component (app.di). */
interface StoreSignupFlowComponent
