package changepassword

/** Entry point through which the ChangePassword screen parts are injected from their hand-written component (app.di). */
interface ChangePasswordComponent
