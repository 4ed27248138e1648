package app.login

/** Entry point through which the Login screen parts are injected from their hand-written component (app.di). */
interface LoginComponent
