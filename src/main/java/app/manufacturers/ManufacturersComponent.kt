package app.manufacturers

/** Entry point through which the Manufacturers screen parts are injected from their hand-written component (app.di). */
interface ManufacturersComponent
