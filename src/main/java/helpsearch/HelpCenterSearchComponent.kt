package helpsearch

/** Entry point through which the HelpCenterSearch screen parts are injected from their hand-written component (app.di). */
interface HelpCenterSearchComponent
