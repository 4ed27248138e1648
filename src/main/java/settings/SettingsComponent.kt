package settings

/** Entry point through which the Settings screen parts are injected from their hand-written component (app.di). */
interface SettingsComponent
