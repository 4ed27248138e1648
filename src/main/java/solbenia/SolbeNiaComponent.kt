package solbenia

/** Entry point through which the SolbeNia screen parts are injected from their hand-written component (app.di). */
interface SolbeNiaComponent
