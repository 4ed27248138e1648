package app.rules

/** The token module of the application component; its bindings are built in SwitchingProvider. */
class ConfigProvider
