package app.impact

/** Entry point through which the Co2eSaved screen parts are injected from their hand-written component (app.di). */
interface Co2eSavedComponent
