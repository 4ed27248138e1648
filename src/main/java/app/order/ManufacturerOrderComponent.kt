package app.order

/** Entry point through which the ManufacturerOrder screen parts are injected from their hand-written component (app.di). */
interface ManufacturerOrderComponent
