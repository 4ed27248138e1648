package app.itemview

/** Entry point through which the ItemView screen parts are injected from their hand-written component (app.di). */
interface ItemViewComponent
