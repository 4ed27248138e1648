package app.helpcenter2

/** Entry point through which the HelpCenterDetail screen parts are injected from their hand-written component (app.di). */
interface HelpCenterDetailComponent
