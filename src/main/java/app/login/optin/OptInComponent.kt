package app.login.optin

/** Entry point through which the OptIn screen parts are injected from their hand-written component (app.di). */
interface OptInComponent
