package app.listeners

/** Entry point through which the Listeners screen parts are injected from their hand-written component (app.di). */
interface ListenersComponent
