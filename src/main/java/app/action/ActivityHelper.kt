package app.action

/** The database module of the application component; its bindings are built in SwitchingProvider. */
class ActivityHelper
