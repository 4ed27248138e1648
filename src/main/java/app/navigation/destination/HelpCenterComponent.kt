package app.navigation.destination

/** Entry point through which the HelpCenter screen parts are injected from their hand-written component (app.di). */
interface HelpCenterComponent
