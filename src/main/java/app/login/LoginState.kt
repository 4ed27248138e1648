package app.login

/** How the user signs in: by e-mail code or link, or through Facebook or Google. */
enum class LoginState {
    EMAIL_USER,
    FACEBOOK,
    GOOGLE_USER,
}
