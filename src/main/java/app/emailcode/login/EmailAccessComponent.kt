package app.emailcode.login

/** Entry point through which the EmailAccess screen parts are injected from their hand-written component (app.di). */
interface EmailAccessComponent
