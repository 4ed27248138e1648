package app.activity

/** What the login screen shows: its title and the e-mail button's text (string resources). */
data class LoginUiState(val title: Int, val emailButtonText: Int)
