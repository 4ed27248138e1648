package app.manufacturers

/** Entry point through which the ManufacturerItem screen parts are injected from their hand-written component (app.di). */
interface ManufacturerItemComponent
