package app.helpcenter

/** Entry point through which the HelpCenterSection screen parts are injected from their hand-written component (app.di). */
interface HelpCenterSectionComponent
