package app.manufacturer.about

/** Entry point through which the ManufacturerAbout screen parts are injected from their hand-written component (app.di). */
interface ManufacturerAboutComponent
