package app.zenmelix

/** Entry point through which the StoreView screen parts are injected from their hand-written component (app.di). */
interface StoreViewComponent
