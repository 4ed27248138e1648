package app.profile

/** Entry point through which the Profile screen parts are injected from their hand-written component (app.di). */
interface ProfileComponent
