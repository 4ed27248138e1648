package app.login.terms

/** Entry point through which the TermsAccess screen parts are injected from their hand-written component (app.di). */
interface TermsAccessComponent
