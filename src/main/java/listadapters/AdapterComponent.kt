package listadapters

/** Entry point through which the Adapter screen parts are injected from their hand-written component (app.di). */
interface AdapterComponent
