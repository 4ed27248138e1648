package app.preferences

/** The preferences module of the application component; its bindings are built in SwitchingProvider. */
class PreferencesModule
