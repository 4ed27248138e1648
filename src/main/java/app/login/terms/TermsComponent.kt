package app.login.terms

/** Entry point through which the Terms screen parts are injected from their hand-written component (app.di). */
interface TermsComponent
