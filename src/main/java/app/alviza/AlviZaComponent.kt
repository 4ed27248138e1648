package app.alviza

/** Entry point through which the AlviZa screen parts are injected from their hand-written component (app.di). */
interface AlviZaComponent
