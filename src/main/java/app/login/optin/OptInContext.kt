package app.login.optin

/** Where an opt-in screen was opened from (extra "OPT_IN_CONTEXT"). */
enum class OptInContext {
    SIGNUP,
    LOGIN,
    REOPTIN,
}
