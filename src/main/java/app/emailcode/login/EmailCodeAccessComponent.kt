package app.emailcode.login

/** Entry point through which the EmailCodeAccess screen parts are injected from their hand-written component (app.di). */
interface EmailCodeAccessComponent
