package app.legal

/** Entry point through which the Legal screen parts are injected from their hand-written component (app.di). */
interface LegalComponent
