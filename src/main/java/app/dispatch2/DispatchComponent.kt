package app.dispatch2

/** Entry point through which the Dispatch screen parts are injected from their hand-written component (app.di). */
interface DispatchComponent
