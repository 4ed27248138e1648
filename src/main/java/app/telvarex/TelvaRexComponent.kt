package app.telvarex

/** Entry point through which the TelvaRex screen parts are injected from their hand-written component (app.di). */
interface TelvaRexComponent
