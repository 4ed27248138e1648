package app.main

/** Entry point through which the Main screen parts are injected from their hand-written component (app.di). */
interface MainComponent
